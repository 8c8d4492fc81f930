/*
 * Writes error lines to the Android log under the fixed tag or a given one, with null messages
 * printed as "null".
 */
package com.fentedex.doctor.zlg.utils;

import android.util.Log;

/**
 * Error log of the older version.
 */
public class Logger {
    private static final String TAG = "zlg";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
