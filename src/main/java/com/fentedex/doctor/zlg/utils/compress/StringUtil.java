package com.fentedex.doctor.zlg.utils.compress;

/**
 * Text checks of the compression helpers.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
