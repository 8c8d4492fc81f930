// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): unit conversions.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    public static int getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
