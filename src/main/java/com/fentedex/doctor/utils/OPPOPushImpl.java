package com.fentedex.doctor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fentedex.doctor.ThirdPushTokenMgr;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO push registration callback. The registration id becomes the offline push token that
 * ThirdPushTokenMgr hands to the IM SDK.
 */
public class OPPOPushImpl implements ICallBackResultService {

    /**
     * Channel OPPO notifications are posted in on Android 8 and later; the id must match the one
     * set for OPPO in the IM console.
     */
    private static final String CHANNEL_ID = "oppo_offline_push";

    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "离线消息",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Code 0 means registered.
     */
    @Override
    public void onRegister(int responseCode, String registerID) {
        if (responseCode == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
