/*
 * Date helpers built on SimpleDateFormat and Calendar: static formatters with Chinese-locale
 * patterns, checks of a yyyy-MM-dd string against the current day, formatting of the current or a
 * shifted date, and a whole-day difference between two strings. In isToday, isYesterday,
 * getMonthAndDay and dateDiff a failure is printed and turned into false, null or 0 instead of
 * being thrown.
 */
package com.fentedex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Static formatters shared by every caller; isToday and getMonthAndDay parse with YMDFormat,
     * and getMonthAndDay formats with MDFormat.
     */
    public static SimpleDateFormat YMDFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat MDFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static SimpleDateFormat YMDHMFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat MDHMFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat HMFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat CHAIN_YMDFORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * Any exception while parsing, null input included, is caught and yields false.
     */
    public static boolean isToday(String day) {
        //拿到当前系统时间
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));

        //判断是否为同一年
        Calendar wantCalendar = Calendar.getInstance();
        try {
            wantCalendar.setTime(YMDFormat.parse(day));
            // Same year and same day of year means the same calendar day in the default time zone.
            if (wantCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                int todyYMD = nowCalendar.get(Calendar.DAY_OF_YEAR);
                int wantDay = wantCalendar.get(Calendar.DAY_OF_YEAR);
                if (wantDay - todyYMD == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isYesterday(String day) {
        try {
            // Any exception from DateUtils is printed and turned into false.
            return DateUtils.isYesterday(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getMonthAndDay(String day) {
        try {
            // Input must match yyyy-MM-dd; only month and day are returned, or null when parsing
            // fails.
            Date parse = YMDFormat.parse(day);
            return MDFormat.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getNowData(String format) {
        // Uses the default locale, unlike the shared formatters.
        SimpleDateFormat nowDateTime = new SimpleDateFormat(format);
        Date date = new Date();
        String start = nowDateTime.format(date);
        return start;
    }

    public static String getOldDate(int distanceDay,String formatState) {
        SimpleDateFormat dft = new SimpleDateFormat(formatState);
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient, so a day past month end rolls into the next month and a negative
        // distanceDay reaches back into earlier months.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formats then parses with the same pattern, dropping fields the pattern does not show
            // before the final format.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String enddate = dft.format(endDate);

        return enddate;
    }

    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long diff;
        long day = 0;
        // 获得两个时间的毫秒时间差异
        try {
            Date endDate = sdf.parse(endTime);
            Date sDate = sdf.parse(startTime);
            if (endDate != null && sDate != null) {
                diff = endDate.getTime() - sDate.getTime();
                // Integer division truncates toward zero: 50 hours gives 2, 36 hours gives 1,
                // minus 10 hours gives 0.
                day = diff / nd;// 计算差多少天
            }
            // A gap under one day, even a slightly negative one, counts as 1; a full day or more
            // backwards gives 0, as does a parse failure.
            if (day >= 1) {
                return day;
            } else if (day == 0) {
                return 1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     *
     * @param month 相对当前的月数偏移，例如-3，则表示3个月前
     */
    public static String getOldMonthDate(int month){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar.add keeps the day within the target month, so the 31st moved into a 30-day
        // month becomes the 30th.
        calendar.add(Calendar.MONTH, month);
        return simpleDateFormat.format(calendar.getTime());

    }
}
