/*
 * Debug-only logging under one fixed tag: each method forwards to android.util.Log only when the
 * project's debug flag is set.
 */
package com.fentedex.common.utils;

import android.util.Log;

import com.fentedex.common.ProjectConfig;

public class Loger {

    /**
     * Read once when the class loads, so later changes to the debug setting have no effect on this
     * class.
     */
    private static final boolean DEBUG = ProjectConfig.isDebug();
    private static final String TAG = "高血压大夫";

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg, Exception e) {
        if (DEBUG) {
            // Appends only the exception's toString, so the stack trace is not logged.
            Log.e(TAG, msg+"  "+e.toString());
        }
    }
}
