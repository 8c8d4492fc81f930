/*
 * Keeps one app-wide vendor push token and hands it to Tencent IM's offline-push manager, picking
 * the vendor business id from the device brand. initThirdPush registers the app with the brand's
 * push SDK. prepareThirdPushToken first re-sends any token already held. It then asks Huawei (on a
 * background thread) or Vivo (through a callback) for a fresh token, stores it, and calls
 * setPushTokenToTIM again. OPPO registration happens only in prepareThirdPushToken and hands an
 * OPPOPushImpl to the SDK. The only state shared between these steps is the token field, which the
 * Huawei thread and the Vivo callback both write.
 */
package com.fentedex.doctor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.TencentImConstant;
import com.fentedex.doctor.utils.OPPOPushImpl;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.manager.BrandUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 *  第三方推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    /**
     * Null until a token is set; setPushTokenToTIM returns at once while it is null or empty.
     */
    private String mThirdPushToken;

    /**
     * The nested holder class is loaded, and the single instance built, on the first getInstance
     * call, and JVM class initialisation makes that happen once even across threads.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    /**
     * Brands are tested in the order Xiaomi, OPPO, Meizu, Vivo, Huawei, and the first match wins.
     * Each business id is parsed with Long.parseLong, so a non-numeric id throws
     * NumberFormatException.
     */
    public void setPushTokenToTIM() {
        String token = getInstance().getThirdPushToken();
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        V2TIMOfflinePushConfig config = null;
        if (BrandUtil.isBrandXiaoMi()) {
            config = new V2TIMOfflinePushConfig(Long.parseLong(TencentImConstant.XmImConfig.getPushBuzid()), token);
        } else if (BrandUtil.isBrandOppo()) {
            config = new V2TIMOfflinePushConfig(Long.parseLong(TencentImConstant.OppoImConfig.getPushBuzid()), token);
        } else if (BrandUtil.isBrandMeizu()) {
            config = new V2TIMOfflinePushConfig(Long.parseLong(TencentImConstant.MzImConfig.getPushBuzid()), token);
        } else if (BrandUtil.isBrandVivo()) {
            config = new V2TIMOfflinePushConfig(Long.parseLong(TencentImConstant.VivoImConfig.getPushBuzid()), token);
        }else if (BrandUtil.isBrandHuawei()) {
            config = new V2TIMOfflinePushConfig(Long.parseLong(TencentImConstant.HWImConfig.getPushBuzid()), token);
        }
        // A device of any other brand matches no branch, so nothing is sent to IM.
        if (config == null) {
            return;
        }
        // Both callbacks are empty, so whether IM accepted the token is never observed or retried.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Only registers with the vendor service and obtains no token here. Meizu is detected with
     * MzSystemUtils on the application, not with BrandUtil like the other brands.
     */
    public void initThirdPush(Application application) {
        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.registerPush(application, TencentImConstant.XmImConfig.getPushAppid(), TencentImConstant.XmImConfig.getPushAppKey());
        } else if (BrandUtil.isBrandHuawei()) {
            // turnOnPush completes asynchronously, and the listener ignores its result.
            HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(task -> {
            });
        } else if (BrandUtil.isBrandOppo()) {
            // OPPO is registered in prepareThirdPushToken
        } else if (MzSystemUtils.isBrandMeizu(application)) {
            PushManager.register(application, TencentImConstant.MzImConfig.getPushAppid(), TencentImConstant.MzImConfig.getPushAppKey());
        } else if (BrandUtil.isBrandVivo()) {
            PushClient.getInstance(application).initialize();
        }
    }

    public void prepareThirdPushToken(Context context) {
        // Re-sends a token kept from an earlier call before any fresh one arrives; if none is
        // held, this returns without effect.
        getInstance().setPushTokenToTIM();

        if (BrandUtil.isBrandHuawei()) {
            // HmsInstanceId.getToken blocks on network I/O, so it runs off the calling thread. No
            // handle to the thread is kept.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // read from agconnect-services.json
                        String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        Logger.i(TAG, "huaWei get token:" + token);

                        // An empty token leaves the previously stored token in place and sends
                        // nothing.
                        if (!TextUtils.isEmpty(token)) {
                            getInstance().setThirdPushToken(token);
                            getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        // Failure is only logged, with no retry, so Huawei devices keep whatever
                        // token was held before.
                        Logger.e(TAG, "huaWei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            Logger.i(TAG, "vivo support push: " + PushClient.getInstance(context.getApplicationContext()).isSupport());
            // A state of 0 means push was switched on. The regId is stored without a null check,
            // but setPushTokenToTIM then skips it if it is empty.
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(state -> {
                if (state == 0) {
                    String regId = PushClient.getInstance(context.getApplicationContext()).getRegId();
                    Logger.i(TAG, "vivopush open vivo push success regId = " + regId);
                    getInstance().setThirdPushToken(regId);
                    getInstance().setPushTokenToTIM();
                } else {
                    Logger.i(TAG, "vivopush open vivo push fail state = " + state);
                }
            });
        } else if (BrandUtil.isBrandOppo()) {
            // ProjectConfig.isDebug sets the SDK's debug flag. Init runs before isSupportPush and
            // register.
            HeytapPushManager.init(context, ProjectConfig.isDebug());
            // 检测是否支持 Push
            if (HeytapPushManager.isSupportPush()) {
                OPPOPushImpl oppoPush = new OPPOPushImpl();
                // The notification channel is created before registering, so it exists before any
                // push can be shown.
                oppoPush.createNotificationChannel(context);
                HeytapPushManager.register(context, TencentImConstant.OppoImConfig.getPushAppKey(), TencentImConstant.OppoImConfig.getPushSecret(), oppoPush);
            }
        }

    }

}
