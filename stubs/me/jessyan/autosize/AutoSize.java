// Stand-in for AutoSize (me.jessyan.autosize, not served): sets an activity's density so that the screen is the
// given number of dp wide (or high), as AutoSize does.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AutoSize {
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) return;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int size = isBaseOnWidth ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
        float density = size / sizeInDp;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }
}
