package com.fentedex.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.widget.dialog.CommonDialog;

/**
 * Asks before dialling. Dialling opens the system dialer with the number filled in (ACTION_DIAL),
 * so no call permission is needed and the user places the call.
 */
public class CallPhoneUtils {

    /**
     * The service hotline stored under service_phone.
     */
    public static void callServicePhone(Activity activity) {
        String phone = SharedPreferenceUtils.getString(Globe.SERVICE_PHONE, "");
        callPhone(activity, "客服热线：" + phone, phone);
    }

    /**
     * Shows title as the question. Without a number it is only a notice with one button;
     * otherwise 呼叫 opens the dialer.
     */
    public static void callPhone(Activity activity, String title, String phone) {
        if (TextUtils.isEmpty(phone)) {
            CommonDialog.showIOSAlertDialogSingleBtn(activity, "", title, "", null, 0, 0);
            return;
        }
        CommonDialog.showIOSAlertDialogDoubleBtn(activity, "", title, "呼叫", "取消", (dialog, which) -> {
            dialog.dismiss();
            try {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("当前设备不支持拨打电话");
            }
        }, null);
    }
}
