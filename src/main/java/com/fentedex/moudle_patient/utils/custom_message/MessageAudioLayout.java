/*
 * Renders a custom voice message inside a chat row. The constructor inflates the audio layout into
 * this frame and keeps the row's MessageContentHolder, and layoutView must then be called for each
 * message bound. layoutView places the bubble and play icon by sender, shows or hides the holder's
 * unread marker, sizes the holder's content frame from the clip length, and installs a click
 * handler. Playback goes through the shared AudioPlayer singleton, so a tap during any playback
 * only stops it; a later tap starts this clip, animates the icon and marks the message read
 * through its custom int.
 */
package com.fentedex.moudle_patient.utils.custom_message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.moudle_patient.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class MessageAudioLayout extends FrameLayout {

    /**
     * These values are stored in the message's custom int. Only UNREAD shows the marker on
     * received clips, and a tap writes READ.
     */
    private static final int READ = 1;
    private static final int UNREAD = 0;

    /**
     * Bubble width bounds in pixels, converted once when the class loads. Between them the width
     * grows by 6 dp per second of audio.
     */
    private static final int AUDIO_MIN_WIDTH = ScreenUtil.getPxByDp(60);

    private static final int AUDIO_MAX_WIDTH = ScreenUtil.getPxByDp(250);

    /**
     * Supplied by the owning row and must not be null, because layoutView changes its unread
     * marker and content frame.
     */
    private MessageContentHolder mHolder;

    private TextView audioTimeText;
    private ImageView audioPlayImage;
    private LinearLayout audioContentView;

    public MessageAudioLayout(Context context , MessageContentHolder holder) {
        super(context);
        mHolder = holder;
        initView();
    }

    private void initView() {
        // The layout is attached to this frame (attachToRoot is true), so the returned view is
        // this layout and the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_adapter_content_audio, this, true);
        audioTimeText = view.findViewById(com.tencent.qcloud.tim.uikit.R.id.audio_time_tv);
        audioPlayImage = view.findViewById(com.tencent.qcloud.tim.uikit.R.id.audio_play_iv);
        audioContentView = view.findViewById(com.tencent.qcloud.tim.uikit.R.id.audio_content_ll);
    }

    public void layoutView(MessageInfo msg , TencentCustomVo vo) {

        // A fresh params object is built on each call, so alignment rules from an earlier call do
        // not pile up.
        RelativeLayout.LayoutParams audioParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        audioParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (msg.isSelf()) {
            // 如果是自己，靠右显示
            audioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            audioParams.rightMargin = 24;
            audioPlayImage.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.voice_msg_playing_3);
            audioPlayImage.setRotation(180);
            // Removing the icon first lets it be re-added at the end, after the duration text.
            // Adding a view that still has a parent throws IllegalStateException.
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage);
            mHolder.unreadAudioText.setVisibility(GONE);
        } else {
            // 如果是其他人，靠左显示
            audioParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            audioParams.leftMargin = 24;
            audioPlayImage.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.voice_msg_playing_3);
            audioContentView.removeView(audioPlayImage);
            // Index 0 puts the icon before the duration text for received messages.
            audioContentView.addView(audioPlayImage, 0);
            // Only received messages whose custom int is still UNREAD show the marker; any other
            // value hides it.
            if(msg.getCustomInt() == UNREAD) {
                // The params come from the holder's isReadText view. They are set to center
                // vertically with a 10 px left margin, then applied to the unread marker.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.isReadText.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = 10;
                mHolder.unreadAudioText.setVisibility(VISIBLE);
                mHolder.unreadAudioText.setLayoutParams(layoutParams);
            } else {
                mHolder.unreadAudioText.setVisibility(GONE);
            }
        }
        audioContentView.setLayoutParams(audioParams);

        // A zero length is shown and sized as one second.
        int duration = vo.second;
        if (0 == duration){
            duration = 1;
        }
        // With no local path, the message falls back to the URL in the custom payload. The click
        // handler later reads this same path.
        if (TextUtils.isEmpty(msg.getDataPath())){
            msg.setDataPath(vo.soundUrl);
        }
        ViewGroup.LayoutParams params = mHolder.msgContentFrame.getLayoutParams();
        // A 10 s clip gives 60 dp + 60 dp = 120 dp. From 32 s on, 60 + 192 = 252 dp passes the cap
        // and is clamped to 250 dp.
        params.width = AUDIO_MIN_WIDTH + ScreenUtil.getPxByDp(duration * 6);
        if (params.width > AUDIO_MAX_WIDTH) {
            params.width = AUDIO_MAX_WIDTH;
        }
        mHolder.msgContentFrame.setLayoutParams(params);
        audioTimeText.setText(duration + "''");

        //播放语音消息
        audioContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is shared, so a tap while any clip plays only stops it, even one from
                // another message. A second tap is needed to start this one.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                    return;
                }

                // Covers a message with neither a local path nor a payload URL.
                if (TextUtils.isEmpty(msg.getDataPath())){
                    ToastUtil.toastLongMessage(TUIKit.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.voice_play_tip));
                    return;
                }

                audioPlayImage.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.play_voice_message);
                if (msg.isSelf()){
                    audioPlayImage.setRotation(180);
                }
                // The cast holds only while play_voice_message is an animation-list drawable; any
                // other drawable type throws ClassCastException here.
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioPlayImage.getDrawable();
                animationDrawable.start();

                // 设置为已读
                msg.setCustomInt(READ);
                mHolder.unreadAudioText.setVisibility(GONE);
                AudioPlayer.getInstance().startPlay(msg.getDataPath(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // Posting to the view runs the icon reset on the UI thread, whatever
                        // thread the callback arrives on.
                        audioPlayImage.post(new Runnable() {
                            @Override
                            public void run() {
                                // The animation stops and the static icon returns whether or not
                                // playback succeeded, since the success flag is not read.
                                animationDrawable.stop();
                                audioPlayImage.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.voice_msg_playing_3);
                                if (msg.isSelf()){
                                    audioPlayImage.setRotation(180);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

}
