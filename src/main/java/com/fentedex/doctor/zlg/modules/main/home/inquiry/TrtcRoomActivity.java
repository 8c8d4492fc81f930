/*
 * Runs the doctor's side of an incoming voice call in a TRTC room. It rings and vibrates, lets the
 * user answer or hang up, then joins the room with audio only and shows the elapsed call time.
 * processLogic reads the room, conversation and order from the intent and starts a 15-second ring
 * timer. Answering sends an IM custom message with code 1005, enters the room and arms a 5-second
 * timer that ends the call unless a remote user is present. TRTC callbacks set isHasUser, which
 * the timers and finish read to decide the outcome, while finish stops ringing, reports a hang-up,
 * leaves the room, releases the shared TRTC instance and cancels all three timers.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.BuildConfig;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.tencent.im.TcIMEventListener;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.LogUtils;
import com.fentedex.doctor.zlg.utils.RingVibrateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.functions.Consumer;

public class TrtcRoomActivity extends BaseAppCompatActivity {


    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvHint)
    AppCompatTextView tvHint;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.ivMute)
    AppCompatImageView ivMute;
    @BindView(R.id.llMute)
    LinearLayout llMute;
    @BindView(R.id.llPhoneColse)
    LinearLayout llPhoneColse;
    @BindView(R.id.llPhoneOpen)
    LinearLayout llPhoneOpen;
    @BindView(R.id.ivHfp)
    AppCompatImageView ivHfp;
    @BindView(R.id.llHfp)
    LinearLayout llHfp;
    private TRTCCloud trtcCloud; //【字段含义】 TRTC SDK 实例对象
    /**
     * Stays -1 when the intent's roomId extra is missing or not all digits, and that value then
     * goes into enterRoom and every message payload.
     */
    private int roomId = -1; // 【字段含义】:房间号
    private String patientName; // 【字段含义】:患者姓名名称
    private TRTCCloudDef.TRTCParams trtcParams;
    private TRTCCloudListener listener;
    private DisplayImageOptions options;
    private String orderId;
    private String conversationId;
    /**
     * True only between onUserEnter and the next onUserExit or onEnterRoom; the 5-second timer and
     * finish both branch on it.
     */
    private boolean isHasUser;
    /**
     * False means earpiece, which matches the route enterRoom sets.
     */
    private boolean isHfp;
    private boolean isMute;
    /**
     * Set only by the hang-up button, so finish sends an end or reject message only for a local
     * hang-up and stays silent when a timer closes the screen.
     */
    private boolean isMeCancl;


    /**
     * Ticks are ignored; only the state of isHasUser at the 5-second mark matters.
     */
    private CountDownTimer delayOut = new CountDownTimer(1000 * 5, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (!isHasUser) {
                DisplayUtil.showToast("通话异常");
                finish();
            }

        }
    };
    /**
     * Closes an unanswered call after 15 seconds; isMeCancl is still false then, so no message is
     * sent.
     */
    private CountDownTimer countRing = new CountDownTimer(1000 * 15, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    /**
     * A 24-hour span ticking each second; l is the remaining time, so the formatted value grows as
     * the call goes on.
     */
    private CountDownTimer countTime = new CountDownTimer(1000 * 60 * 60 * 24, 1000) {
        @Override
        public void onTick(long l) {
            String dataByTimeMills = DateTimeUtil.getDataByTimeMills(60 * 60 * 16 * 1000 - l, "HH:mm:ss");

            String timeText = "";
            // Drops a zero hour, so "00:01:05" is shown as "01:05" while "01:01:05" stays whole.
            if (dataByTimeMills.startsWith("00:")) {
                timeText = dataByTimeMills.substring(3);
            } else {
                timeText = dataByTimeMills;
            }
            tvTime.setText(timeText);

        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_trtc_room);
        // Keeps the display on for as long as the call screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setAllowFullScreen(true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        listener = new TRTCCloudListener() {
            /**
             * 错误回调：SDK 不可恢复的错误
             * @param errCode 错误码
             * @param errMsg 错误信息
             * @param extraInfo 扩展信息字段
             */
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                LogUtils.debugInfo("TrtcRoomActivity", errMsg);
                // Instead of closing at once, this restarts the 5-second window, and the call
                // survives if a remote user is present when it expires.
                delayOut();
            }

            /**
             * 加入房间成功
             * @param elapsed 从发起入房到 SDK 返回成功的间隔，单位为毫秒
             */
            public void onEnterRoom(long elapsed) {

                LogUtils.debugInfo("TrtcRoomActivity", "加入房间成功");
                // Only the local user is in the room at this point, so the remote-presence flag
                // starts cleared.
                isHasUser = false;
            }

            /**
             * 离开房间
             * @param reason 离开房间原因
             */
            public void onExitRoom(int reason) {
                LogUtils.debugInfo("TrtcRoomActivity", "退出房间成功");
            }

            /**
             * 麦克风准备就绪
             */
            public void onMicDidReady() {
                super.onMicDidReady();
                LogUtils.debugInfo("TrtcRoomActivity", "麦克风准备就绪。");
            }

            /**
             * 摄像头准备就绪
             */
            public void onCameraDidReady() {
                super.onCameraDidReady();
                LogUtils.debugInfo("TrtcRoomActivity", "摄像头准备就绪。。");
            }

            /**
             * 对方进入房间，开始计时
             */
            public void onUserEnter(String userId) {
                super.onUserEnter(userId);
                // Marks the call live and swaps the hint text for the running timer.
                isHasUser = true;
                tvTime.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                countTime.start();


            }

            /**
             * 对方离开房间
             *
             * @param reason 离开房间原因
             */
            public void onUserExit(String userId, int reason) {
                super.onUserExit(userId, reason);
                // With the flag cleared, the restarted 5-second timer closes the call unless the
                // user enters again first.
                isHasUser = false;
                delayOut();

            }

            /**
             * 音频路由回调
             */
            @Override
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);
            }
        };
    }

    @Override
    protected void processLogic() {
        conversationId = getIntent().getStringExtra("conversationId");
        orderId = getIntent().getStringExtra("orderId");
        options = new DisplayImageOptions.Builder()
                // 设置图片在下载期间显示的图片
                .showImageOnLoading(R.mipmap.ic_patient_head)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.mipmap.ic_patient_head)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.mipmap.ic_patient_head)
                .displayer(new RoundedBitmapDisplayer(200))//是否设置为圆角，弧度为多少
                .build(); // 构建完成
        Intent intent = getIntent();
        String roomId = intent.getStringExtra("roomId");
        // A digit string beyond int range still passes this check, and parseInt throws on it.
        if (!TextUtils.isEmpty(roomId) && TextUtils.isDigitsOnly(roomId)) {
            this.roomId = Integer.parseInt(roomId);
        }
        patientName = intent.getStringExtra("name");
        String headImg = intent.getStringExtra("headImg");
        tvName.setText("患者-" + patientName);
        ImageLoader.getInstance().displayImage(headImg, ivHead, options);
        // Ringing and the 15-second timeout start together; answering or hanging up stops both.
        RingVibrateHelper.getInstance().openRingAndVibrator();
        countRing.start();
        // The shared instance is released in finish through destroySharedInstance.
        trtcCloud = TRTCCloud.sharedInstance(this);
        // Relies on addListener having already built listener.
        trtcCloud.setListener(listener);

    }


    /**
     * Audio-only entry: both video paths are stopped and the earpiece is selected before the room
     * is entered.
     */
    private void enterRoom(String userId, String usersig, int roomId) {
        int mSdkAppId = BuildConfig.TENCENT_IM_ID;
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = mSdkAppId;
        mTRTCParams.userId = userId;
        mTRTCParams.userSig = usersig;
        mTRTCParams.roomId = roomId;
        trtcCloud.stopLocalPreview();
        trtcCloud.stopAllRemoteView();
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        // The microphone permission result may arrive after enterRoom is called; openAudio also
        // resets isMute and the mute icon from that result.
        openAudio();
        trtcCloud.enterRoom(mTRTCParams, 0);
    }

    private void exitRoom() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
    }

    private void delayOut() {
        // Cancelling first makes every call restart the full 5-second window instead of leaving an
        // earlier countdown running.
        delayOut.cancel();
        delayOut.start();
    }

    @OnClick({R.id.llHfp, R.id.llMute, R.id.llPhoneColse, R.id.llPhoneOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHfp:
                isHfp = !isHfp;
                if (isHfp) {
                    trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
                } else {
                    trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                }
                ivHfp.setImageResource(isHfp ? R.mipmap.ic_hfp_open : R.mipmap.ic_hfp_colse);
                break;
            case R.id.llMute:
                isMute = !isMute;
                // Unmuting goes through openAudio, which sets isMute from the permission result,
                // so a denied permission leaves the call muted.
                if (!isMute) {
                    openAudio();
                } else {
                    trtcCloud.muteLocalAudio(true);
                    trtcCloud.stopLocalAudio();
                }
                ivMute.setImageResource(isMute ? R.mipmap.ic_mute_open : R.mipmap.ic_mute_colse);
                break;
            case R.id.llPhoneColse:
                // Makes finish send the end or reject message.
                isMeCancl = true;
                RingVibrateHelper.getInstance().closeRingAndVibrator();
                finish();
                break;
            case R.id.llPhoneOpen:
                // Shows the in-call controls and hides the answer button so it cannot be pressed
                // twice.
                llMute.setVisibility(View.VISIBLE);
                llHfp.setVisibility(View.VISIBLE);
                llPhoneOpen.setVisibility(View.GONE);
                tvHint.setText("正在连接");
                countRing.cancel();
                RingVibrateHelper.getInstance().closeRingAndVibrator();
                // The accept message goes out before the room is entered.
                sendMsg(1005, "接听语音电话");
                // Takes the IM identity and signature from the HomeInfo object saved in
                // preferences.
                HomeInfo.ImInfoBean imInfoBean = ((HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo")).getImInfo();
                enterRoom(imInfoBean.getImIdentifier(), imInfoBean.getImUserSig(), roomId);
                // The remote user must arrive within 5 seconds of answering or the call closes
                // with a "通话异常" toast.
                delayOut();
                break;
        }
    }

    private void openAudio() {
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The activity may already have finished and cleared trtcCloud by the time
                        // the permission result arrives.
                        if (trtcCloud == null) {
                            return;
                        }
                        if (aBoolean) {
                            trtcCloud.startLocalAudio();
                            trtcCloud.muteLocalAudio(false);
                        } else {
                            trtcCloud.muteLocalAudio(true);
                            trtcCloud.stopLocalAudio();
                        }
                        isMute = !aBoolean;
                        ivMute.setImageResource(!aBoolean ? R.mipmap.ic_mute_open : R.mipmap.ic_mute_colse);
                    }
                });
    }

    /**
     * The back key does nothing, so the call ends only through the buttons, the timers or a TRTC
     * callback.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // The rest of the teardown runs after super.finish on this same call.
        super.finish();
        RingVibrateHelper.getInstance().closeRingAndVibrator();
        TcIMEventListener.isTrtcing = false;
        if (isMeCancl) {
            // Code 1004 reports a hang-up during a live call, and 1003 reports declining before
            // any remote user was present.
            if (isHasUser) {
                sendMsg(1004, "本次通话结束");
                DisplayUtil.showToast("通话已断开");
            } else {
                sendMsg(1003, patientName + "拒绝与您通话");
            }
        }
        exitRoom();
        isHasUser = false;
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
        }
        // Dropping the field before destroying the shared instance makes the null check in
        // openAudio skip any late permission result.
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
        countRing.cancel();
        countTime.cancel();
        delayOut.cancel();
    }

    /**
     * For msgId 1005 and roomId 1234, data is {"msgId":1005,"roomId": 1234}, and orderId travels
     * as the extension bytes.
     */
    public void sendMsg(int msgId, String desc) {
        //构造一条消息
        TIMMessage msg = new TIMMessage();

        TIMCustomElem elem = new TIMCustomElem();

        elem.setExt(orderId.getBytes());
        elem.setDesc(desc);
        String data = "{\"msgId\":" + msgId + ",\"roomId\": " + roomId + "}";
        elem.setData(data.getBytes());    //自定义 byte[]
        //将 elem 添加到消息
        if (msg.addElement(elem) != 0) {
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, conversationId);

        // Both callbacks are empty, so the outcome of the send is neither logged nor shown.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }
}
