package com.fentedex.doctor.zlg.tencent.im;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.utils.RemoteLoginDialog;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * The IM events of the main account: logged in elsewhere or an expired signature ends the session.
 */
public class TcIMEventListener extends IMEventListener {
    /** Whether a voice or video call is in progress. */
    public static boolean isTrtcing = false;

    @Override
    public void onForceOffline() {
        offline("您的账号已在其他设备登录");
    }

    @Override
    public void onUserSigExpired() {
        offline("登录已过期，请重新登录");
    }

    private void offline(String content) {
        final Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            return;
        }
        RemoteLoginDialog.getInstance().showDialog(activity, "下线通知", content, "重新登录", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginUtil.logout(activity);
                    }
                }, null);
    }
}
