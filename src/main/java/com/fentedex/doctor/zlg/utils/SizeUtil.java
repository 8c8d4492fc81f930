/*
 * Converts dp and sp to pixels with the display density, rounding by adding 0.5 before truncating:
 * 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;

/**
 * Sizes in pixels.
 */
public class SizeUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
