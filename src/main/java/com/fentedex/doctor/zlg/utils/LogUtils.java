/*
 * Writes debug and warning lines to the Android log; String.valueOf makes a null message print as
 * "null", and warnInfo and w behave identically.
 */
package com.fentedex.doctor.zlg.utils;

import android.util.Log;

/**
 * Debug and warning log of the older version.
 */
public class LogUtils {
    private static final String TAG = "zlg";

    public static void debugInfo(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warnInfo(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
