/*
 * Thin facade over the utilcode ActivityUtils for finishing activities and reading the top
 * activity, plus a check of whether the top activity is of a given class.
 */
package com.fentedex.common.utils;

import android.app.Activity;

public class ActivityUtils {

    public static void finishActivity(Class<? extends Activity> activity) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(activity);
    }

    public static void finishActivity(Activity activity) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(activity);
    }

    public static void finishAllActivity() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /**
     * 判断activity是否顶部
     */
    public static boolean isActivityTop(Class cls) {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            return false;
        }
        // Compares fully qualified class names, so only the exact class matches; a subclass of cls
        // at the top returns false.
        String name = top.getClass().getName();
        return name.equals(cls.getName());
    }

}
