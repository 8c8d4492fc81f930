/*
 * Shows at most one "offline notice" dialog at a time, offering either a full re-login or a cancel
 * that still logs the app out.
 */
package com.fentedex.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;

public class LogoutDialog {

    /**
     * Kept static so a second call while this dialog is showing returns early instead of stacking
     * dialogs.
     */
    private static CustomDialog logoutDialog;

    public static void showLogoutDialog(Context context, String msg) {
        if (logoutDialog != null && logoutDialog.isShowing()) return;

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Re-login logs out with false, finishes every activity, then opens the login
                // screen.
                logoutDialog.disMiss();
                AppUtils.logoutApp(false);
                ActivityUtils.finishAllActivity();
                LoginIntent.openLoginActivity();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutDialog.disMiss();
                // Cancel logs out with true and leaves the activity stack as it is.
                AppUtils.logoutApp(true);
            }
        });
        logoutDialog = builder.titleDoubleBtn("下线通知", msg);
        logoutDialog.show();
    }
}
