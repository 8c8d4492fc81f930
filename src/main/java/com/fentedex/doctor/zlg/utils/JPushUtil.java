package com.fentedex.doctor.zlg.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Turns push delivery on after login and off at logout.
 */
public class JPushUtil {

    public static void setJPushState(Context context, boolean on) {
        if (on) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }
}
