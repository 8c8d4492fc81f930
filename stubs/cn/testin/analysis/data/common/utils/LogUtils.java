// Stand-in for the Testin SDK's log helper (cn.testin.analysis, not served): writes to the Android log.
package cn.testin.analysis.data.common.utils;

import android.util.Log;

public class LogUtils {
    public static void w(String message) {
        Log.w("Testin", String.valueOf(message));
    }
}
