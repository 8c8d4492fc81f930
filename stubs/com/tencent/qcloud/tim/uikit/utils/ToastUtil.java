// Stand-in for TUIKit's toast helper (com.tencent.qcloud.tim.uikit): shows the message as a toast.
package com.tencent.qcloud.tim.uikit.utils;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    public static void toastLongMessage(String message) {
        com.blankj.utilcode.util.ToastUtils.showLong(message);
    }
}
