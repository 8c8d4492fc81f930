/*
 * Receives the OPPO push SDK's registration callback. On success it stores the registerID in the
 * ThirdPushTokenMgr singleton and then asks that manager to hand the token to TIM, in that order.
 * createNotificationChannel is separate from the callback and is called by the host with a
 * Context.
 */
package com.fentedex.doctor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fentedex.common.ProjectConfig;
import com.fentedex.doctor.ThirdPushTokenMgr;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.orhanobut.logger.Logger;

/**
 * OPPO推送回调：注册成功后把 registerID 作为第三方推送 token 交给 IM
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";
    private static final String CHANNEL_ID = "oppo_push";

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Only code 0 is a successful registration; any other code is logged and no token is stored.
        if (responseCode == 0) {
            Logger.i(TAG, "oppo push register success registerID = " + registerID);
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        } else {
            Logger.i(TAG, "oppo push register fail code = " + responseCode);
        }
    }

    /**
     * 8.0及以上需要通知渠道，推送消息才能展示
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The ID is the constant CHANNEL_ID, so calling this again updates the same channel
            // rather than adding another. The name users see in system settings is ProjectConfig's
            // lessee name, and high importance lets messages pop up.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, ProjectConfig.getLesseeName(), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
