package com.ralvomex.xlibs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateFormatUtils {

    /** A time in milliseconds in the given pattern; 0 (not set) gives "". */
    public static String formatDate(long time, String pattern) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
