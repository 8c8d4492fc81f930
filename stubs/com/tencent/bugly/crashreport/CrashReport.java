// Stand-in for Tencent Bugly's crash reporting, a cloud service: the served SDK calls its servers as
// soon as it starts, which no machine here may reach, so crashes go to the log only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting is not available; crashes are only logged");
    }
}
