/*
 * Reports a call as too fast when it comes within 500 ms of the last accepted one, using one time
 * stamp shared by every caller.
 */
package com.fentedex.common.utils;

/**
 * 类名: 防快速点击工具类
 */
public class OneClickUtils {

    private static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 是否快速点击
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted calls move the stamp.
        lastClickTime = currentTime;
        return false;
    }
}
