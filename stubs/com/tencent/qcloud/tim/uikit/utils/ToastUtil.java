// Stand-in for TUIKit's toast helper (com.tencent.qcloud.tim.uikit): shows the message as a short toast.
package com.tencent.qcloud.tim.uikit.utils;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }
}
