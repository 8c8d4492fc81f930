package com.fentedex.common.utils;

import java.math.BigDecimal;

/**
 * Exact comparison of decimal values.
 */
public class DoubleUtils {

    /**
     * -1, 0 or 1 as a is less than, equal to or greater than b, compared through their decimal
     * strings, so 0.0 and -0.0 compare equal.
     */
    public static int compareTo(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }
}
