/*
 * Runs the answering side of a one-to-one video call. While it rings, it shows the caller's name
 * and avatar. When the user answers, it joins a TRTC room, and it leaves when either side hangs up
 * or a timer runs out. The SDK listener built in addListener drives the video layout and the list
 * of remote streams, and each change to that list makes updateCloudMixtureParams rebuild the cloud
 * mix layout. Three CountDownTimers read the isHasUser flag: one ends an unanswered ring, one ends
 * a call nobody joined, and one shows talk time. finish does the teardown: it sends an IM custom
 * message to the conversation, leaves the room and releases the shared SDK instance.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.BuildConfig;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.tencent.im.TRTCVideoLayoutManager;
import com.fentedex.doctor.zlg.tencent.im.TcIMEventListener;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.LogUtils;
import com.fentedex.doctor.zlg.utils.RingVibrateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VideoRoomActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvHint)
    AppCompatTextView tvHint;
    @BindView(R.id.trtcVideoLayoutManager)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    @BindView(R.id.llHfp)
    LinearLayout llHfp;

    @BindView(R.id.ivHfp)
    AppCompatImageView ivHfp;

    @BindView(R.id.llMute)
    LinearLayout llMute;

    @BindView(R.id.ivMute)
    AppCompatImageView ivMute;

    @BindView(R.id.llPhoneColse)
    LinearLayout llPhoneColse;

    @BindView(R.id.llPhoneOpen)
    LinearLayout llPhoneOpen;


    private boolean isMute;
    private boolean isHfp;
    /**
     * True only from onUserEnter until onUserExit or the next onEnterRoom. The delayOut timer
     * finishes the call only while it is false, and finish uses it to choose which message to
     * send.
     */
    private boolean isHasUser;
    /**
     * Set only by the hang-up button. finish sends an IM message only when this is set, so calls
     * that end by timer or error send none.
     */
    private boolean isMeCancl;

    /**
     * Holds the camera permission result. processLogic reads it when the grant arrived before the
     * SDK instance existed.
     */
    private boolean isOpenCamera;

    private String conversationId;
    private String orderId;
    private String patientName;

    private HomeInfo.ImInfoBean imInfo;
    private DisplayImageOptions options;
    private TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();    // 进房参数


    private TRTCCloudListener listener;                     // TRTC SDK 回调监听器
    private TRTCCloud mTRTCCloud;                           // SDK 核心类
    /**
     * Stays -1 unless the intent's "roomId" extra is a digit string. The value is used both as the
     * TRTC room number and inside the JSON of every sent message.
     */
    private int roomId = -1;                                // 房间号
    /**
     * Holds the remote streams that are currently available, with at most one entry per user and
     * stream type. updateCloudMixtureParams places a tile for each entry after the local user's
     * full-canvas slot.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams = new ArrayList<>();   // 混流参数


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video_room);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setAllowFullScreen(true);
        // The camera grant arrives asynchronously, records the result in isOpenCamera and starts
        // the preview when granted once the SDK instance exists.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        isOpenCamera = aBoolean;
                        if (aBoolean) {
                            startLocalPreview(true);
                        }
                    }
                });
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        mTRTCVideoLayout.setIVideoLayoutListener(new TRTCVideoLayoutManager.IVideoLayoutListener() {
            @Override
            public void onClickItemFill(String userId, int streamType, boolean isFill) {
                // Big and small streams share the main remote view, so both use the remote fill
                // mode. Any other stream type falls through to the sub-stream fill mode.
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG || streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL) {
                    mTRTCCloud.setRemoteViewFillMode(userId, isFill ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                } else {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, isFill ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                }
            }

            @Override
            public void onClickItemMuteAudio(String userId, boolean mute) {
                mTRTCCloud.muteRemoteAudio(userId, mute);
            }

            @Override
            public void onClickItemMuteVideo(String userId, int streamType, boolean mute) {
                // Only big and sub streams are handled here, so a mute toggle on a small stream
                // has no effect. Unmuting a sub stream restarts its view only if the layout still
                // has one for that user.
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.muteRemoteVideoStream(userId, mute);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    if (mute) {
                        mTRTCCloud.stopRemoteSubStreamView(userId);
                    } else {
                        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                        if (videoView != null) {
                            mTRTCCloud.startRemoteSubStreamView(userId, videoView);
                        }
                    }
                }
            }
        });

        // processLogic registers this listener with the SDK, so it must be built before
        // processLogic runs.
        listener = new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                LogUtils.debugInfo("TrtcRoomActivity", errMsg);
                // Restarts the five-second delayOut window. The activity closes after it unless a
                // remote user is present by then.
                VideoRoomActivity.this.delayOut();
            }

            @Override
            public void onEnterRoom(long result) {
                LogUtils.debugInfo("TrtcRoomActivity", "加入房间成功");
                // Entering the room resets presence until a remote user actually joins. A negative
                // result skips the mix update.
                isHasUser = false;
                if (result >= 0) {
                    updateCloudMixtureParams();         // 设置云端的混流转码参数
                }
            }

            @Override
            public void onExitRoom(int reason) {
                LogUtils.debugInfo("TrtcRoomActivity", "退出房间成功");
            }

            @Override
            public void onMicDidReady() {
                super.onMicDidReady();
                LogUtils.debugInfo("TrtcRoomActivity", "麦克风准备就绪。");
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
                LogUtils.debugInfo("TrtcRoomActivity", "摄像头准备就绪。。");
            }

            @Override
            public void onUserEnter(String userId) {
                super.onUserEnter(userId);
                //隐藏简单头像
                //显示计时器
                isHasUser = true;
                tvTime.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                // The talk timer starts only here, when the other party joins, so the elapsed time
                // counts from that moment and not from the answer.
                countTime.start();
            }

            @Override
            public void onUserExit(String userId, int reason) {
                super.onUserExit(userId, reason);
                isHasUser = false;
                // Both the main and sub views are stopped and returned to the layout, because
                // startSDKRender does not recycle a big-stream view when video only becomes
                // unavailable.
                mTRTCCloud.stopRemoteView(userId);
                mTRTCCloud.stopRemoteSubStreamView(userId);
                if (mTRTCVideoLayout != null) {
                    mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                    mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                }
                updateCloudMixtureParams();         // 设置云端的混流转码参数
                // isHasUser was just cleared, so the activity finishes with a "call error" toast
                // five seconds later unless someone enters again.
                VideoRoomActivity.this.delayOut();
            }

            @Override
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);

            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                TRTCVideoStream videoStream = new TRTCVideoStream();
                videoStream.userId = userId;
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;

                // The view is attached or detached before the tracking list changes, so the mix
                // update that follows sees the same set of streams that is being rendered.
                startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                if (available) {
                    // Repeated "available" events for the same user and stream do not add
                    // duplicates, which keeps the mix free of doubled tiles.
                    if (!isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        mTRTCVideoStreams.add(videoStream);
                    }
                } else {
                    removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
                updateCloudMixtureParams();
                mTRTCVideoLayout.updateVideoStatus(userId, available);
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                TRTCVideoStream videoStream = new TRTCVideoStream();
                videoStream.userId = userId;
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;

                startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (available) {
                    if (!isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)) {
                        mTRTCVideoStreams.add(videoStream);
                    }
                } else {
                    removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                }
                updateCloudMixtureParams();
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                for (int i = 0; i < userVolumes.size(); ++i) {
                    mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
                // The local quality report arrives separately from the list of remote reports, so
                // both update the layout.
                mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);
                for (TRTCCloudDef.TRTCQuality qulity : arrayList) {
                    mTRTCVideoLayout.updateNetworkQuality(qulity.userId, qulity.quality);
                }
            }
        };
    }

    @Override
    protected void processLogic() {
        // Requires a HomeInfo object stored under "HomeInfo". Its IM identifier and signature
        // become the TRTC user id and signature below.
        imInfo = ((HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo")).getImInfo();
        conversationId = getIntent().getStringExtra("conversationId");
        orderId = getIntent().getStringExtra("orderId");

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_patient_head)
                .showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

        //初始化基础参数//拨号开始计时/响铃/震动开始
        Intent intent = getIntent();
        String roomidStr = intent.getStringExtra("roomId");
        // For example, "12345" becomes 12345, while "12a" or an empty extra leaves -1. The digits
        // must fit in an int, because parseInt throws for longer values.
        if (!TextUtils.isEmpty(roomidStr) && TextUtils.isDigitsOnly(roomidStr)) {
            roomId = Integer.parseInt(roomidStr);
        }
        patientName = intent.getStringExtra("name");
        String headImg = intent.getStringExtra("headImg");
        tvName.setText("患者-" + patientName);
        ImageLoader.getInstance().displayImage(headImg, ivHead, options);
        RingVibrateHelper.getInstance().openRingAndVibrator();
        // Rings for at most 15 seconds. Answering cancels this timer; otherwise it calls finish
        // with isMeCancl false, so no message is sent.
        countRing.start();

        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // The listener from addListener is attached before any preview or room call, so SDK events
        // reach the activity.
        mTRTCCloud.setListener(listener);
        mTRTCParams.sdkAppId = BuildConfig.TENCENT_IM_ID;                           // 应用编号
        mTRTCParams.userId = imInfo.getImIdentifier() ;                            // 用户身份
        mTRTCParams.userSig = imInfo.getImUserSig();                     // 用户签名
        mTRTCParams.roomId = roomId;                // 房间编号

        mTRTCVideoLayout.setMySelfUserId(imInfo.getImIdentifier());

        // Covers a camera grant that arrived before mTRTCCloud existed. In that case the
        // permission callback found no SDK instance and only stored the result. A later grant
        // starts the preview from the callback instead.
        startLocalPreview(isOpenCamera);

    }

    /**
     * 设置音视频参数并进房
     */
    private void enterRoom() {
        // With evaluation on, the SDK reports volumes every 300 ms to onUserVoiceVolume, which
        // feeds the layout's volume bars.
        enableAudioVolumeEvaluation(true);      // 打开音量大小提示
        mTRTCCloud.setBeautyStyle(0, 5, 5, 5);

        setVideoFillMode(true);                 // 设置本地画面填充模式
        // Passing false selects a 90-degree local view rotation, and true selects 0.
        setVideoRotation(false);                // 设置本地画面旋转角度
        enableGSensor(true);                    // 设置重力感应
        enableVideoEncMirror(true);             // 设置视频编码镜像
        setLocalViewMirror(0);                  // 设置本地渲染镜像

        // The encoder and network settings are applied before enterRoom, so the room starts with
        // them.
        setTRTCCloudParam();                    // 设置 trtc 的参数

        // The call starts on the earpiece, which matches the initial isHfp value of false.
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        // The permission request is asynchronous, so enterRoom may run before local audio actually
        // starts.
        openAudio();
        mTRTCCloud.enterRoom(mTRTCParams, 0);
    }

    private void enableAudioVolumeEvaluation(boolean enable) {
        // 开启后会在 SDK 的 onUserVoiceVolume 事件中获取到每个 userId 的音量大小
        if (enable) {
            mTRTCCloud.enableAudioVolumeEvaluation(300);
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCCloud.enableAudioVolumeEvaluation(0);
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    // View 的填充模式
    private void setVideoFillMode(boolean enable) {
        if (enable) {
            // 画面填充
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    // 画面的顺时针角度
    private void setVideoRotation(boolean enable) {
        if (enable) {
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    // 开启扬声器
    private void enableAudioHandFree(boolean enable) {
        if (enable) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    // 编码镜像
    private void enableVideoEncMirror(boolean enable) {
        mTRTCCloud.setVideoEncoderMirror(enable);
    }

    // 设置本地镜像
    private void setLocalViewMirror(int type) {
        mTRTCCloud.setLocalViewMirror(type);
    }

    // 设置重力感应
    private void enableGSensor(boolean enable) {
        if (enable) {
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    private void setTRTCCloudParam() {
        // 大画面的编码器参数设置
        // 设置视频编码参数，包括分辨率、帧率、码率等等
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 108;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);

        // QOS流控相关信息设置
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Flow control is left to the server, and the preference value is passed through as given.
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = 2;
        mTRTCCloud.setNetworkQosParam(qosParam);

        // 设置小画面的编码参数
        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = 100;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // Passing false turns off the small-stream encoder, so smallParam has no effect. Remote
        // viewers are then told to prefer the big stream.
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * 停止本地预览并退房
     */
    private void exitRoom() {
        // Stops the preview and returns its view before leaving the room. Both calls are skipped
        // when mTRTCCloud is already null.
        startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();          // 退出房间成功的消息在 onExitRoom 中接收
        }
    }

    /**
     * Fires once, five seconds after each delayOut() call, and closes the call with a toast if no
     * remote user is present at that point.
     */
    private CountDownTimer delayOut = new CountDownTimer(5000, 1000) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            if (isHasUser == false) {
                DisplayUtil.showToast("通话异常");
                finish();
            }
        }
    };
    private CountDownTimer countRing = new CountDownTimer(15 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            finish();
        }
    };
    /**
     * Runs for up to 24 hours with one tick per second and displays elapsed talk time.
     */
    private CountDownTimer countTime = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            long time = 8 * 60 * 60 * 1000;
            // The argument is the elapsed time minus eight hours. For example, after 65 seconds
            // millisUntilFinished is 86,335,000, so 86,400,000 − 28,800,000 − 86,335,000 =
            // −28,735,000 is passed to DateTimeUtil.
            String gm = DateTimeUtil.getDataByTimeMills(24 * 60 * 60 * 1000 - time - millisUntilFinished, "HH:mm:ss");
            // When the formatted text starts with "00:", that prefix is removed, leaving only
            // minutes and seconds.
            if(gm.startsWith("00:")){
                gm= gm.substring(3);
            }
            tvTime.setText(gm);
        }

        public void onFinish() {
        }
    };

    private void delayOut() {
        // Cancelling first makes each call restart the full five-second window instead of keeping
        // an earlier deadline.
        delayOut.cancel();
        delayOut.start();
    }


    @OnClick({R.id.llHfp, R.id.llMute, R.id.llPhoneColse, R.id.llPhoneOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHfp:
                isHfp = !isHfp;
                if (isHfp) {
                    mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
                } else {
                    mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                }
                ivHfp.setImageResource(isHfp ? R.mipmap.ic_hfp_open : R.mipmap.ic_hfp_colse);
                break;
            case R.id.llMute:
                isMute = !isMute;
                // Unmuting goes through openAudio, which asks for the microphone permission again.
                // If the permission is denied, isMute is set back to true.
                if (isMute == false) {
                    openAudio();
                } else {
                    mTRTCCloud.muteLocalAudio(true);
                    mTRTCCloud.stopLocalAudio();
                }
                ivMute.setImageResource(isMute ? R.mipmap.ic_mute_open : R.mipmap.ic_mute_colse);
                break;
            case R.id.llPhoneColse:
                // Must be set before finish so that finish sends the hang-up message to the other
                // party.
                isMeCancl = true;
                RingVibrateHelper.getInstance().closeRingAndVibrator();
                finish();
                break;
            case R.id.llPhoneOpen:
                llMute.setVisibility(View.VISIBLE);
                llHfp.setVisibility(View.VISIBLE);
                llPhoneOpen.setVisibility(View.GONE);
                tvHint.setText("正在连接");
                countRing.cancel();
                RingVibrateHelper.getInstance().closeRingAndVibrator();
                // Message 1005 is sent to the conversation before joining the room, and the roomId
                // from the intent goes into its data.
                sendMsg(1005, "接听视频电话");
                enterRoom();
                // If no remote user has joined five seconds after answering, the activity closes
                // with a "call error" toast.
                delayOut();
                break;
        }

    }

    private void openAudio() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {
                        if (permission) {
                            mTRTCCloud.startLocalAudio();
                            mTRTCCloud.muteLocalAudio(false);
                        } else {
                            mTRTCCloud.muteLocalAudio(true);
                            mTRTCCloud.stopLocalAudio();
                        }
                        // The mute flag and icon follow the permission result, not the button
                        // state that led here.
                        isMute = !permission;
                        ivMute.setImageResource(!permission ? R.mipmap.ic_mute_open : R.mipmap.ic_mute_colse);
                    }
                });
    }

    /**
     * The override does not call super, so the back key neither closes the call nor leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        // super.finish runs first, so the messages and SDK teardown below happen while the
        // activity is already finishing.
        super.finish();
        RingVibrateHelper.getInstance().closeRingAndVibrator();
        TcIMEventListener.isTrtcing = false;
        //发送拒绝或者结束的对应信息
        if (isMeCancl) {
            // A remote user present means a connected call was ended, and 1004 is sent. Otherwise
            // the doctor declined before anyone joined, and 1003 is sent with the patient's name
            // in the description.
            if (isHasUser) {
                sendMsg(1004, "本次通话结束");
                DisplayUtil.showToast("通话已断开");
            } else {
                sendMsg(1003, patientName + "拒绝与您通话");
            }
        }
        // exitRoom needs mTRTCCloud, so it runs before the field is cleared and the shared
        // instance is destroyed.
        exitRoom();
        isHasUser = false;
        if (mTRTCCloud != null) {
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();

        // All three timers are cancelled so that none can call finish again after teardown.
        countRing.cancel();
        countTime.cancel();
        delayOut.cancel();
    }

    public void sendMsg(int msgId, String messageDesc) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elemCustom = new TIMCustomElem();
        elemCustom.setExt(orderId.getBytes());
        elemCustom.setDesc(messageDesc);
        // For msgId 1005 and roomId 1234, the data is {"msgId":1005,"roomId": 1234}. The orderId
        // goes into ext and the text into desc.
        elemCustom.setData(("{\"msgId\":" + msgId + ",\"roomId\": " + roomId + "}").getBytes());
        // A non-zero result from addElement means the element was not added, and then nothing is
        // sent.
        if (message.addElement(elemCustom) != 0) {
            return;
        }
        TIMManager.getInstance().getConversation(
                TIMConversationType.C2C, conversationId)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
    }

    private void startLocalPreview(boolean isFrontCamera) {
        startSDKLocalPreview(isFrontCamera);
    }

    /**
     * The parameter chooses between starting and stopping the preview, not which camera to use.
     * Starting always requests the front camera, in the view allocated for the local user's big
     * stream. Nothing happens while mTRTCCloud is null.
     */
    private void startSDKLocalPreview(boolean isFrontCamera) {
        if (mTRTCCloud != null) {
            if (isFrontCamera) {
                TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                if (videoView != null) {
                    mTRTCCloud.startLocalPreview(true, videoView);
                } else {
                    Toast.makeText(this, "无法找到一个空闲的 View 进行预览，本地预览失败。", Toast.LENGTH_SHORT).show();
                }
            } else {
                mTRTCCloud.stopLocalPreview();
                mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
        }
    }

    /**
     * An existing view for the user and stream is reused before a new one is allocated. If the
     * layout has no free view, nothing is rendered. On stop, only sub-stream views are recycled,
     * while a big-stream view stays allocated until onUserExit.
     */
    private void startSDKRender(String uid, boolean showVideo, int streamType) {
        if (showVideo) {
            TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(uid, streamType);
            if (videoView == null) {
                videoView = mTRTCVideoLayout.allocCloudVideoView(uid, streamType);
            }
            if (videoView != null) {
                mTRTCCloud.setDebugViewMargin(uid, new TRTCCloud.TRTCViewMargin(0, 0, .1f, 0));
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(uid, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(uid, videoView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(uid, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteSubStreamView(uid, videoView);
                }
            }
        } else {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(uid);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(uid);
                mTRTCVideoLayout.recyclerCloudViewView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    private boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream videoStream : mTRTCVideoStreams) {
            if (videoStream != null && videoStream.userId != null) {
                // Matching needs both the user id and the stream type, so one user can have
                // separate big and sub entries.
                if (videoStream.userId.equals(userId) && videoStream.streamType == streamType) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removeVideoStream(String userId, int streamType) {
        int index = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); ++i) {
            TRTCVideoStream videoStream = mTRTCVideoStreams.get(i);
            if (videoStream != null && videoStream.userId != null) {
                // Only the first match is removed, which is enough because the add path never
                // stores duplicates.
                if (videoStream.userId.equals(userId) && videoStream.streamType == streamType) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            mTRTCVideoStreams.remove(index);
        }
    }


    private void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;                       // 腾讯云直播分配的 appid
        config.bizId = 0;                       // 腾讯云直播分配的 bizid

        // The canvas is 368 by 640, and the local user fills all of it at z-order 0.
        config.videoWidth = 368;
        config.videoHeight = 640;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 800;

        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        TRTCCloudDef.TRTCMixUser broadCaster = new TRTCCloudDef.TRTCMixUser();      // 主播视频位置预留参数
        broadCaster.userId = mTRTCParams.userId;                // 主播 uid
        broadCaster.zOrder = 0;
        broadCaster.x = 0;
        broadCaster.y = 0;
        broadCaster.width = 368;
        broadCaster.height = 640;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(broadCaster);

        int index = 0;
        for (TRTCVideoStream videoStream : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            mixUser.userId = videoStream.userId;
            mixUser.streamType = videoStream.streamType;
            mixUser.zOrder = index + 1;

            // Remote streams get tiles of 90 by 160. The first three sit at x 273 with y = 640 −
            // 50 − index·160 − 160, which gives 430, 270 and 110. Streams four to six use the same
            // y values at x 5. From the seventh stream on, entries are added without a position
            // set here.
            if (index < 3) {
                mixUser.x = 273;
                mixUser.y = 640 - 50 - (index) * 160 - 160;
                mixUser.width = 90;
                mixUser.height = 160;
            } else if (index < 6) {
                mixUser.x = 5;
                mixUser.y = 640 - 50 - (index - 3) * 160 - 160;
                mixUser.width = 90;
                mixUser.height = 160;
            }

            config.mixUsers.add(mixUser);
            index++;
        }

        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Identifies one remote stream by user id and stream type, as used by the tracking list and
     * the mix layout.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }
}
