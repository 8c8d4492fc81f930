/*
 * Thin wrappers over the blankj utilcode ToastUtils that show short or long toasts from a string
 * or a string resource id.
 */
package com.fentedex.common.utils;

import android.graphics.Color;

public class ToastUtils {
    static {
        // Runs once when the class loads, before any wrapper call, giving the library's default
        // toast a translucent black background and white text.
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setBgColor(0xAA000000).setTextColor(Color.WHITE);
    }

    public static void showShort(String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showLong(String msg) {
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
    }

    public static void showLong(int resId) {
        com.blankj.utilcode.util.ToastUtils.showLong(resId);
    }
}
