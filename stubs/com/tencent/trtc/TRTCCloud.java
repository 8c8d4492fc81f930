// Stand-in for the TRTC/LiteAV SDK (com.tencent.trtc, not served): plain: there is no call service here, so entering a room reports an error
// to the listener and no one joins; the other calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps one shared instance until destroySharedInstance and stores only the listener. No media
 * ever starts, and each other call ignores its arguments.
 */
public class TRTCCloud {
    /** The SDK's error code for a failed room entry. */
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
    private static TRTCCloud instance;
    private TRTCCloudListener listener;

    public static class TRTCViewMargin {
        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
        }
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ERR_ROOM_ENTER_FAIL, "TRTC is not available", new Bundle());
                listener.onEnterRoom(ERR_ROOM_ENTER_FAIL);
            }
        });
    }

    public void exitRoom() {
        // Calls onExitRoom(0) at once on the caller's thread, even when no room was entered. The
        // real SDK reports the exit asynchronously.
        if (listener != null) listener.onExitRoom(0);
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void stopAllRemoteView() {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallParam) {
        // Always reports success (0), whatever is asked.
        return 0;
    }

    public void setPriorRemoteVideoStreamType(int streamType) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setAudioRoute(int route) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setBeautyStyle(int style, int beauty, int white, int ruddiness) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }
}
