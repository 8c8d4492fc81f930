/*
 * Keeps one shared instance that shows an alert through DisplayUtil and remembers it. A
 * still-visible earlier dialog is closed first, so repeated calls do not stack dialogs.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.fentedex.doctor.zlg.ui.CustomDialog;

/**
 * 远程登录
 */

public class RemoteLoginDialog {

    private static class SingletonHolder {
        private static RemoteLoginDialog INSTANCE = new RemoteLoginDialog();
    }

    private static RemoteLoginDialog instance;

    private CustomDialog customDialog;

    private RemoteLoginDialog() {

    }

    public static RemoteLoginDialog getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public void showDialog(Context context, String title, String content, String positiveTxt, String negativeTxt, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        // Only the most recent dialog is held. A visible earlier one is dismissed before the new
        // one replaces the reference.
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }

        customDialog = DisplayUtil.showIOSAlertDialog(context, title, content, positiveTxt, negativeTxt, positiveListener, negativeListener);
    }
}
