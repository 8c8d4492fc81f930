/*
 * Hands dp-to-px conversion under the dip2px name to ScreenUtils.
 */
package com.fentedex.common.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dp2px(context, dpValue);
    }
}
