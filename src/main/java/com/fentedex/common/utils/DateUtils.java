package com.fentedex.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Patterns are SimpleDateFormat patterns such as "yyyy-MM-dd".
 */
public class DateUtils {

    private static final String YMD = "yyyy-MM-dd";

    public static String formatDateByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Epoch milliseconds as text, for example (0, "yyyy") in UTC+8 gives "1970".
     */
    public static String getDateToString(long milliseconds, String format) {
        return formatDateByFormat(new Date(milliseconds), format);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String getDateToString(long milliseconds) {
        return getDateToString(milliseconds, YMD);
    }

    public static String getDateYMD(long milliseconds, String format) {
        return getDateToString(milliseconds, format);
    }

    /**
     * Epoch milliseconds of a date text in the given pattern, or 0 when it does not parse.
     */
    public static long formatStringByLong(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Re-formats a date text from one pattern to another; text that does not parse comes back
     * unchanged.
     */
    public static String formatDate(String fromFormat, String toFormat, String date) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(date);
            return formatDateByFormat(parsed, toFormat);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDate() {
        return getNowDate(YMD);
    }

    public static String getNowDate(String format) {
        return formatDateByFormat(new Date(), format);
    }

    /**
     * The current clock time as "HH:mm".
     */
    public static String getTime() {
        return getNowDate("HH:mm");
    }

    /**
     * True when day1 is after day2, both "yyyy-MM-dd" (month and day may be unpadded). A text that
     * does not parse gives false.
     */
    public static boolean isDayAfter(String day1, String day2) {
        Date d1 = parseYMD(day1);
        Date d2 = parseYMD(day2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    /**
     * True when day1 is before day2, both "yyyy-MM-dd" (month and day may be unpadded). A text
     * that does not parse gives false.
     */
    public static boolean isDayBefore(String day1, String day2) {
        Date d1 = parseYMD(day1);
        Date d2 = parseYMD(day2);
        return d1 != null && d2 != null && d1.before(d2);
    }

    /**
     * True when date1 is later than date2, compared as zero-padded texts of the same pattern, so it
     * works for "yyyy-MM" as well as "yyyy-MM-dd".
     */
    public static boolean isDateTextAfter(String date1, String date2) {
        return date1 != null && date2 != null && date1.compareTo(date2) > 0;
    }

    private static Date parseYMD(String day) {
        try {
            return new SimpleDateFormat(YMD, Locale.CHINA).parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date i days from today as "yyyy-MM-dd"; a negative i goes back.
     */
    public static String getOldDate(int i) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, i);
        return formatDateByFormat(date.getTime(), YMD);
    }

    /**
     * The month i months from now as "yyyy-MM"; -1 in March 2024 gives "2024-02".
     */
    public static String getOldMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        return formatDateByFormat(calendar.getTime(), "yyyy-MM");
    }

    /**
     * Monday and Sunday, as "yyyy-MM-dd", of the week holding a "yyyy-MM-dd" date; a Sunday belongs
     * to the week it ends. "2024-03-10" gives "2024-03-04" and "2024-03-10". Null when the date
     * does not parse.
     */
    public static String[] getOneAndSeven(String date) {
        Date parsed = parseYMD(date);
        if (parsed == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, -1);
        }
        c.add(Calendar.DATE, Calendar.MONDAY - c.get(Calendar.DAY_OF_WEEK));
        String[] s = new String[2];
        s[0] = formatDateByFormat(c.getTime(), YMD);
        c.add(Calendar.DATE, 6);
        s[1] = formatDateByFormat(c.getTime(), YMD);
        return s;
    }

    /**
     * The given time and the same time one month later, both "yyyy-MM-dd": ("2024-01", "yyyy-MM")
     * gives "2024-01-01" and "2024-02-01".
     */
    public static String[] getLastAndNowMonth(String time, String mode) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(mode, Locale.CHINA).parse(time, new ParsePosition(0)));
        String[] date = new String[2];
        date[0] = formatDateByFormat(calendar.getTime(), YMD);
        calendar.add(Calendar.MONTH, 1);
        date[1] = formatDateByFormat(calendar.getTime(), YMD);
        return date;
    }

    /**
     * Whether a date text starting with "yyyy-MM-dd" is today.
     */
    public static boolean isToday(String strDate) throws ParseException {
        return daysFromToday(strDate) == 0;
    }

    public static boolean isYesterday(String strDate) throws ParseException {
        return daysFromToday(strDate) == -1;
    }

    public static boolean isBeforeYesterday(String strDate) throws ParseException {
        return daysFromToday(strDate) == -2;
    }

    /**
     * Day-of-year difference to today, within this year and the one before; an earlier year gives
     * a value no caller matches.
     */
    private static int daysFromToday(String strDate) throws ParseException {
        Calendar today = Calendar.getInstance();
        Calendar pre = Calendar.getInstance();
        pre.setTime(new SimpleDateFormat(YMD, Locale.CHINA).parse(strDate));
        if (pre.get(Calendar.YEAR) == today.get(Calendar.YEAR) - 1) {
            return pre.get(Calendar.DAY_OF_YEAR) - pre.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        }
        if (pre.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return Integer.MIN_VALUE;
        }
        return pre.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
    }
}
