/*
 * Formats, parses and compares dates and times held as strings or epoch milliseconds, all in the
 * default time zone. It turns them into display labels such as today or yesterday, relative ages
 * like minutes ago, ages in years, week bounds, month offsets and half-hour slot lists. Every
 * method is static and builds its own SimpleDateFormat or Calendar on each call, so no formatter
 * or calendar is shared between calls. Several methods feed others: getNowDate and getNowTime
 * supply the current day to the label methods, getStandardDateString feeds compareDate, isToday
 * and isYesterday drive getTimes, and the timestamp age method formats a date and hands it to the
 * string one.
 */
package com.fentedex.doctor.zlg.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no state; each result depends only on the arguments and the current clock.
 */
public class DateTimeUtil {
    public static String getNowTime() {
        // Second-precision current time; other methods cut its leading 4, 10 or 16 characters to
        // get the year, the date or the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return df.format(new Date());
    }

    // yyyy-MM-dd HH:mm
    public static String getNowTimeMinutes() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        return df.format(new Date());
    }

    // yyyy-MM-dd
    public static String getNowDate() {
        // getMsgTime compares this string character for character against dates sliced from other
        // strings, so both sides must use this exact zero-padded layout.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return df.format(new Date());
    }

    /**
     * 获得一个标准格式的时间，规定了时间格式为：yyyy-MM-dd
     */
    public static String getStandardDateString(int year, int month, int day) {
        // Pads month and day to two digits, so 2024, 3, 7 gives 2024-03-07. The year is written as
        // is and no value is range checked, so month 13 yields 2024-13-07.
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append(0).append(month).append("-");
        } else {
            sb.append(month).append("-");
        }
        if (day < 10) {
            sb.append(0).append(day);
        } else {
            sb.append(day);
        }

        return sb.toString();
    }

    /**
     * Returns whole days from today to endTime, positive when endTime lies ahead. Dashes are
     * stripped so that both yyyy-MM-dd and yyyyMMdd input parse under the yyyyMMdd pattern. With
     * today 2024-04-28, an endTime of 2024-05-01 gives 3. Unparseable input throws ParseException
     * to the caller.
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDifferenceDay(String endTime)
            throws ParseException {
        // 先计算两个时间的天数差
        String toDay = getNowDate();

        SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");

        long between_days;
        long staTime = dfs.parse(toDay.replaceAll("-", "")).getTime();

        long endTme = dfs.parse(endTime.replaceAll("-", "")).getTime();

        // Both values are local midnights, so the quotient is the day count; integer division
        // truncates toward zero.
        between_days = (endTme - staTime) / (1000 * 3600 * 24);

        return (int) between_days;
    }

    /**
     * @Title: 根据时间戳获取时间yyyy-MM-dd HH:mm:ss，yyyy-MM-dd HH:mm
     */
    public static String getDataByTimeMills(long timeMills, String format) {
        // Accepts any SimpleDateFormat pattern. getMsgTime(long) uses it with yyyy-MM-dd HH:mm:ss
        // so it can slice the date and the time at fixed offsets.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(timeMills));
    }

    /**
     * @Title: 把时间字符串转化为时间戳
     */
    public static long getTimeMillsByDate(String dateTime, String format) {
        // On a parse failure the stack trace is printed and 0 is returned, so a caller cannot tell
        // a failure from the epoch instant itself.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long timeMills = 0;
        try {
            timeMills = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMills;
    }

    /**
     * @Description: 获取当前时间 返回当前时间
     * <p>
     * 参数 timeFormat String
     */
    public static String getNowData(String timeFormat) {
        // Formats the current instant with the caller's pattern, like getDataByTimeMills given the
        // current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        Date date = new Date();//获取当前系统的时间
        return simpleDateFormat.format(date);
    }


    /**
     * 格式化日期
     *
     * @param fromFormat
     * @param toFormat
     * @param toParseTime
     * @return
     */
    public static String FormatDate(String fromFormat, String toFormat,
                                    String toParseTime) {
        // toTime starts as the input, so a string that does not match fromFormat comes back
        // unchanged. For example, fromFormat yyyy-MM-dd with toFormat MM月dd日 turns 2024-03-07 into
        // 03月07日.
        String toTime = toParseTime;
        SimpleDateFormat fromFormatSDF = new SimpleDateFormat(fromFormat, Locale.CHINA);
        SimpleDateFormat toFormatSDF = new SimpleDateFormat(toFormat, Locale.CHINA);
        try {
            Date date = fromFormatSDF.parse(toParseTime);
            toTime = toFormatSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return toTime;
    }

    /**
     * Expects serverTime laid out as yyyy-MM-dd HH:mm…, with the date at characters 0 to 10 and
     * HH:mm at 11 to 16. A message from today returns only HH:mm. If today equals what
     * DateWeekUtil.getDateRoll returns for the message day and 1, the time gets the prefix 昨天.
     * Otherwise only the date is returned. A string shorter than 16 characters throws
     * StringIndexOutOfBoundsException, which the ParseException catch does not handle.
     */
    public static String getMsgTime(String serverTime) {
        try {
            String nowDay = DateTimeUtil.getNowDate();
            String msgDay = serverTime.substring(0, 10);
            String msgTime = serverTime.substring(11, 16);

            if (nowDay.equals(msgDay)) {
                // 今天
                return msgTime;
            } else {
                // The ParseException caught below can only come from this call.
                String describeDay = DateWeekUtil.getDateRoll(msgDay, 1);
                // 昨天
                if (nowDay.equals(describeDay)) {
                    return "昨天  " + msgTime;
                }
                // 其他
                return msgDay;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException, in which case the raw server string is shown
        // instead.
        return serverTime;
    }

    /**
     * Renders the timestamp in the layout that getMsgTime(String) expects, then makes the same
     * choice between a time, a yesterday label and a date.
     */
    public static String getMsgTime(long timeMills) {
        String msgDateTime = "";
        try {
            msgDateTime = DateTimeUtil.getDataByTimeMills(timeMills, "yyyy-MM-dd HH:mm:ss");
            String nowDay = DateTimeUtil.getNowDate();
            String msgDay = msgDateTime.substring(0, 10);
            String msgTime = msgDateTime.substring(11, 16);

            if (nowDay.equals(msgDay)) {
                // 今天
                return msgTime;
            } else {
                String describeDay = DateWeekUtil.getDateRoll(msgDay, 1);
                // 昨天
                if (nowDay.equals(describeDay)) {
                    return "昨天  " + msgTime;
                }
                // 其他
                return msgDay;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // After a failure, msgDateTime already holds the fully formatted string, so that string is
        // returned rather than an empty one.
        return msgDateTime;
    }

    /**
     * Gives a relative label for how long ago deadline was. Future times are clamped to zero and
     * so read as 刚刚. The thresholds are: under 10 s gives 刚刚, under a minute gives seconds, then
     * minutes, then hours, then 昨天 or 前天, then whole days, and finally MM-dd HH:mm:ss. A delta of
     * 90 minutes gives 1小时前, because 5400000 / 3600000 truncates to 1.
     */
    public static String formatDate(long deadline) {
        long delta = System.currentTimeMillis() - deadline;
        if (delta < 0) {
            delta = 0;
        }
        if (delta < 1000 * 10) {
            return "刚刚";
        }
        if (delta < 1000 * 60) {
            return (delta / 1000) + "秒前";
        }
        if (delta < 1000 * 60 * 60) {
            return (delta / (1000 * 60)) + "分钟前";
        }
        if (delta < 1000 * 60 * 60 * 24) {
            return (delta / (1000 * 60 * 60)) + "小时前";
        }
        // These are elapsed 24-hour spans, not calendar days, so a time 30 hours ago reads 昨天 even
        // when its date is two days back.
        if (delta < 1000 * 60 * 60 * 24 * 2) {
            return "昨天";
        }
        if (delta < 1000 * 60 * 60 * 24 * 3) {
            return "前天";
        }
        // Only 3 and 4 can reach this branch, since 72 h up to just under 120 h, divided by one
        // day, truncates to 3 or 4.
        if (delta < 1000 * 60 * 60 * 24 * 5) {
            return (delta / (1000 * 60 * 60 * 24)) + "天前";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(deadline));
    }


    /**
     * A coarser variant: under a minute gives 刚刚, then minutes, then hours. Anything from one day
     * on shows only MM-dd, with no year or time.
     */
    public static String formatDate2(long deadline) {
        long delta = System.currentTimeMillis() - deadline;
        if (delta < 0) {
            delta = 0;
        }
        if (delta < 1000 * 60) {
            return "刚刚";
        }
        if (delta < 1000 * 60 * 60) {
            return (delta / (1000 * 60)) + "分钟前";
        }
        if (delta < 1000 * 60 * 60 * 24) {
            return (delta / (1000 * 60 * 60)) + "小时前";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return sdf.format(new Date(deadline));
    }


    /**
     * 把毫秒时间转换成 yyyy-MM-dd
     *
     * @param timeMill
     * @return
     */
    public static String getYMDFromMills(long timeMill) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date(timeMill));
    }

    /**
     * 把毫秒时间转换成 HH:mm
     *
     * @param timeMill
     * @return
     */
    public static String getTime(String timeMill) {
        // timeMill is a decimal string of epoch milliseconds; Long.valueOf throws
        // NumberFormatException on anything else.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CANADA);
        return sdf.format(new Date(Long.valueOf(timeMill)));
    }

    /**
     * 计算毫秒时间所在年份与给定年份的差值
     *
     * @param time
     * @param fromDate
     * @return
     */
    public static int getYearFromMills(long time, String fromDate) {
        // fromDate must be a year written as digits. For a time in 2024 and fromDate 2020 the
        // result is 4, and it is negative when the time falls before that year. Only years are
        // compared; months and days play no part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
        int data = Integer.parseInt(fromDate);
        String dat = sdf.format(new Date(time));
        return Integer.parseInt(dat) - data;
    }


    /**
     * @param year
     * @param month
     * @return
     * @Description: 根据年 月 获取对应的月份 天数
     * <p>
     * 参数 @param year
     * 参数 @param month
     * 参数 @return
     */
    public static int getDayInMonth(String year, String month) {
        // month is 1-based. Any value that is not 2, 4, 6, 9 or 11 falls through to 31, including
        // out-of-range values such as 0 or 13. An unparseable month, or an unparseable year when
        // the month is February, makes the catch return -1.
        try {
            int m = Integer.parseInt(month);
            if (m == 4 || m == 6 || m == 9 || m == 11) {
                return 30;
            }
            if (m == 2) {
                if (is29(year)) {
                    return 29;
                } else {
                    return 28;
                }
            }
            return 31;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     *
     * @param year
     * @return
     * @throws Exception
     * @Title: is29
     * @Description: 求出是否是闰年
     * <p>
     * 参数 year
     * 参数 @return
     */
    public static boolean is29(String year) throws Exception {
        // Applies the Gregorian leap-year rule: 2000 and 2024 are leap years, 1900 is not. A
        // non-numeric year throws NumberFormatException, which getDayInMonth turns into -1.
        int yy = Integer.parseInt(year);
        if (yy % 400 == 0 || (yy % 4 == 0 && yy % 100 != 0)) {
            return true;
        }
        return false;
    }

    /**
     * @Description: 0 1 -1 分别表示当天  过去 未来
     * <p>
     * 参数 @param yymmdd 比如 20121228
     * 参数 @return
     */
    public static int compareDate(String yymmdd) {
        // Builds today as an 8-digit yyyyMMdd integer and compares numerically. This orders
        // correctly because year, month and day occupy fixed places. With today 20240307, input
        // 20240308 gives -1, 20240307 gives 0 and 20240306 gives 1. The input must parse as an
        // int, or NumberFormatException propagates.
        Calendar cal = Calendar.getInstance();
        String y = String.valueOf(cal.get(Calendar.YEAR));
        String m = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String d = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // getStandardDateString pads month and day, so for a four-digit year the result with
        // dashes removed is always 8 digits.
        String yymmddNow = DateTimeUtil.getStandardDateString(Integer.valueOf(y), Integer.valueOf(m), Integer.valueOf(d)).replaceAll("-", "");
        int old = Integer.valueOf(yymmdd).intValue();
        int now = Integer.valueOf(yymmddNow).intValue();
        if (old > now) {
            return -1;
        }
        if (old == now) {
            return 0;
        }
        return 1;
    }

    /**
     * @return
     * @Title: getSTDTime
     * @Description: 格式化时间
     */
    public static String getSTDTime(int hour, int minute) {

        // Zero-pads both parts to two digits, so 9 and 5 give 09:05. Values are not checked, so 25
        // and 70 give 25:70.
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0");
            sb.append(hour);
        } else {
            sb.append(hour);
        }

        sb.append(":");

        if (minute < 10) {
            sb.append("0");
            sb.append(minute);
        } else {
            sb.append(minute);
        }

        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeDifference(String time) throws ParseException {
        // 当前任务时间赋值给startTime
        String str = "";
        // Input that StrUtils.isEmpty reports as empty returns an empty string before any parsing
        // happens.
        if (StrUtils.isEmpty(time)) {
            return str;
        }
        // 获取当前时间
        String nowTime = DateTimeUtil.getNowTime();

        // 先计算两个时间的天数差
        String toDay = nowTime.substring(0, time.length());

        // 天数差
        long between_days;
        // toDay was cut to the length of time, so a longer time such as yyyy-MM-dd HH:mm keeps
        // part of the current clock as well. The yyyy-MM-dd parse ignores trailing text on both
        // sides, so both values still come out as midnights.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        long staTime = dfs.parse(toDay).getTime();

        long endTme = dfs.parse(time).getTime();

        // Computed as today minus time, so 2024-03-05 seen on 2024-03-07 gives 2 and the label
        // 2天前. A future date gives a negative count and falls to the default, which returns time
        // itself.
        between_days = (staTime - endTme) / (1000 * 3600 * 24);

        switch ((int) between_days) {
            case 0:
                str = "今天";
                break;
            case 1:
                str = "昨天";
                break;
            case 2:
                str = "2天前";
                break;
            default:
                str = time;
                break;
        }

        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeInterval(String time) {
        // 当前任务时间赋值给startTime
        String str = "";
        // Expects yyyy-MM-dd HH:mm:ss. Empty input returns an empty string, and a string shorter
        // than 13 characters throws StringIndexOutOfBoundsException on the substrings below,
        // before the try block.
        if (StrUtils.isEmpty(time)) {
            return str;
        }
        // 获取日期
        String date = time.substring(0, 10);
        // 获取时间
        String str_time = time.substring(10, time.length() - 3);

        // 获取当前时间
        String nowTime = DateTimeUtil.getNowTime();

        // 先计算两个时间的天数差
        String toDay = nowTime.substring(0, date.length());

        // 天数差
        long between_days;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long staTime = dfs.parse(toDay).getTime();

            long endTme = dfs.parse(date).getTime();
            between_days = (staTime - endTme) / (1000 * 3600 * 24);
            // The same day gives 今天 14:30 and the previous day gives 昨天 14:30. Any other count,
            // including a future date, returns time unchanged, as does a parse failure.
            switch (((int) between_days)) {
                case 0:
                    str = "今天" + str_time;
                    break;
                case 1:
                    str = "昨天" + str_time;
                    break;
                default:
                    str = time;
                    break;
            }
        } catch (ParseException e) {
            return time;
        }

        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeDifference(long time) throws ParseException {
        // 当前任务时间赋值给startTime
        String str = "";
        // time is epoch milliseconds; zero or a negative value returns an empty string.
        if (0 >= time)
            return str;
        // 获取当前时间
        String nowTime = DateTimeUtil.getNowTime();

        // 先计算两个时间的天数差
        final String toDay = nowTime.substring(0, "yyyy-MM-dd".length());

        // 天数差
        long between_days;
        // Reparsing only the date part of the current time drops the clock time, giving local
        // midnight as the reference.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        long staTime = dfs.parse(toDay).getTime();

        // staTime is today's local midnight, so this counts days from time up to that midnight,
        // with a part day counted as a whole one. A time 10 days before midnight gives 10, which
        // lands in 一个月内.
        between_days = time < staTime ? (staTime - time - 1) / (1000 * 3600 * 24) + 1
                : (staTime - time) / (1000 * 3600 * 24);
        // Times from midnight up to just under a day later give 0, which reads 今天. A time a full
        // day or more in the future gives a negative count, reaches the default and reads 一周内.
        switch ((int) between_days) {
            case 0:
                str = "今天";
                break;
            case 1:
                str = "昨天";
                break;
            case 2:
                str = "三天内";
                break;
            default:
                // Counts 3 to 6 give 一周内. Each later bucket is an upper bound checked in order:
                // 30, 90, 180 and 365 days.
                if (between_days < 7)
                    str = "一周内";
                else if (between_days < 30)
                    str = "一个月内";
                else if (between_days < 90)
                    str = "三个月内";
                else if (between_days < 180)
                    str = "半年内";
                else if (between_days < 365)
                    str = "一年以内";
                else
                    str = "一年之前";
                break;
        }


        return str;
    }


    /**
     * @return 如果是今天 则返回 今天 HH:mm  如果是昨天 则返回 昨天 HH:mm  否则返回 MM-dd HH:mm 格式的
     * @throws ParseException String
     * @Title: getTimes
     */
    public static String getTimes(String time) throws ParseException {
        // time is a decimal string of epoch milliseconds. It is formatted twice: once as a date
        // for the today and yesterday tests, and once as MM-dd HH:mm for display.
        if (StrUtils.isEmpty(time))
            return "";
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sd1 = new SimpleDateFormat("MM-dd HH:mm");
        Long l = Long.parseLong(time);
        // DateFormat.format(Object) accepts the boxed Long as a Number of milliseconds.
        String hhmm = sd1.format(l);
        String thatday = sd.format(l);
        int d = isToday(thatday) ? 0 : isYesterday(thatday) ? 1 : 2;
        // substring(5) skips the five characters of MM-dd and keeps the leading space, so 03-07
        // 14:30 from today becomes 今天 14:30.
        if (0 == d)
            return "今天" + hhmm.substring(5);
        if (1 == d)
            return "昨天" + hhmm.substring(5);
        return hhmm;
    }

    /**
     * Counts age by calendar year only, so birthday must start with a four-digit year; 1990-12-31
     * gives 34 on every day of 2024. A result of zero or below, such as for a birth year in the
     * future, becomes 0.
     */
    public static int getAge(String birthday) {

        int birth_year = Integer.parseInt(birthday.substring(0, 4));
        int year = Integer.parseInt(DateTimeUtil.getNowTime().substring(0, 4));
        int age = (year - birth_year);
        if (0 >= age)
            age = 0;
        return age;
    }

    /**
     * 自动获取周岁
     * @param birthtime 2000-01-01
     * @return
     */
    public static int getAgeFromBirthTime(String birthtime) {
        // Splits on dashes, so 2000-1-5 parses the same as 2000-01-05. Fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] birth = birthtime.trim().split("-");
        int birthyear = Integer.parseInt(birth[0]);
        int birthmonth = Integer.parseInt(birth[1]);
        int birthday = Integer.parseInt(birth[2]);
        Calendar cal = Calendar.getInstance();
        int yearnow = cal.get(Calendar.YEAR);
        int monthnow = cal.get(Calendar.MONTH) + 1;
        int daynow = cal.get(Calendar.DAY_OF_MONTH);
        // age is the years completed before this year's birthday. Born 2000-06-10, the result is 24
        // on 2024-06-10 and 23 on 2024-06-09. In the year after the birth year the result is 1 once
        // the birthday is reached and 0 before it. The birth year itself or a future one gives 0.
        int age = yearnow - birthyear - 1;
        if (age >= 0) {
            int month = monthnow - birthmonth;
            if (age == 0) {
                if (month >= 0) {
                    if (month == 0) {
                        int day = daynow - birthday;
                        if (day >= 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else if (month > 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else if (age > 0) {
                // For later years, a current month or day before the birthday leaves age as
                // yearnow - birthyear - 1, and reaching the birthday adds one.
                if (month >= 0) {
                    if (month == 0) {
                        int day = daynow - birthday;
                        if (day >= 0) {
                            return age + 1;
                        } else {
                            return age;
                        }
                    } else if (month > 0) {
                        return age + 1;
                    } else {
                        return age;
                    }
                } else {
                    return age;
                }
            }
        } else {
            return 0;
        }
        // Reached only when age is 0 and the current month is before the birth month, so the
        // result is 0.
        return age;
    }

    /**
     * 自动获取周岁
     * @param timeStamp  1593010366
     * @return
     */

    public static int getAgeFromBirthTime(long timeStamp) {
        // timeStamp is in seconds, so it is scaled by 1000 before the Date is built. It is then
        // formatted in the default zone and passed to the string overload.
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String birthtime = sd.format(date);
        return getAgeFromBirthTime(birthtime);
    }

    /**
     * 2024-03-07 becomes 2024年03月07日, because the Chinese characters are literal text in the
     * pattern. Input that does not start with yyyy-MM-dd throws ParseException.
     */
    public static String format2ChineseYMD(String timestr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = sdf.parse(timestr);

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Unlike getTimeMillsByDate, a bad string throws ParseException here instead of yielding 0.
     */
    public static long getTimeMills(String dateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.parse(dateTime).getTime();
    }

    /**
     * @param startTime 8.3
     * @param endTiem   15
     * @return
     * @Title: 获取 8:30    16:00 时间磋
     */
    public static List<String> getTimeByHalfHour(float startTime, float endTiem) {
        // Start and end are hours as decimals, and the fractional part times 60 gives the minutes.
        float accuracy = 0.5f;
        List<String> list = new ArrayList<String>();
        // The loop includes endTiem when a step lands exactly on it. Half steps are exact in
        // float, so from 8.5 to 10 the list is 08:30, 09:00, 09:30, 10:00. A start after the end
        // gives an empty list.
        while (startTime <= endTiem) {
            int intTime = (int) startTime;
            String string = null;
            if (intTime < 10) {
                string = "0" + intTime;
            } else {
                string = String.valueOf(intTime);
            }

            int j = (int) ((startTime - intTime) * 60);
            // A zero minute is padded to 00; any other minute is printed as computed.
            if (j == 0) {
                list.add(string + ":0" + j);
            } else {
                list.add(string + ":" + j);
            }

            startTime += accuracy;
        }
        return list;
    }

    /**
     * Produces the same slots as getTimeByHalfHour, each in its own map with the slot under key
     * time and a selected flag that starts false.
     */
    public static List<Map<String, Object>> getTimeByHalfHourMaps(float startTime,
                                                                  float endTiem) {
        float accuracy = 0.5f;

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        while (startTime <= endTiem) {
            Map<String, Object> map = new HashMap<String, Object>();
            int intTime = (int) startTime;
            String string = null;
            if (intTime < 10) {
                string = "0" + intTime;
            } else {
                string = String.valueOf(intTime);
            }

            int j = (int) ((startTime - intTime) * 60);
            if (j == 0) {
                map.put("time", string + ":0" + j);
            } else {
                map.put("time", string + ":" + j);
            }

            startTime += accuracy;

            map.put("selected", false);
            list.add(map);
        }
        return list;
    }

    /**
     * 根据服务器时间 判断 是 今天/昨天/其他
     */
    public static String getTodayOrYesterday(String startTime) {
        // 格式
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // startTime must be yyyy-MM-dd HH:mm:ss. Null or empty gives an empty string, and an
        // unparseable value comes back unchanged after its stack trace is printed.
        if (null == startTime || "".equals(startTime)) {
            return "";
        }
        // 解析传入的时间
        Date s = null;

        try {
            s = formatter.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return startTime;
        }

        Calendar calendar = Calendar.getInstance(); // 取得当前日期
        Calendar calendar_today = Calendar.getInstance(); // 取得当前日期
        calendar_today.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar_today.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar_today.set(Calendar.DATE, calendar.get(Calendar.DATE));
        // 这里时间使用24小时制
        calendar_today.set(Calendar.HOUR_OF_DAY, 00);
        // Only hour, minute and second are zeroed. The millisecond field keeps its current value,
        // so each boundary sits less than one second past midnight.
        calendar_today.set(Calendar.MINUTE, 00);
        calendar_today.set(Calendar.SECOND, 00);

        Calendar calendar_yestoday = Calendar.getInstance(); // 取得昨天零点

        calendar_yestoday.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar_yestoday.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        // The lenient Calendar normalizes DATE minus one, so on March 1 this rolls back to the
        // last day of February.
        calendar_yestoday.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        // 这里时间使用24小时制
        calendar_yestoday.set(Calendar.HOUR_OF_DAY, 00);
        calendar_yestoday.set(Calendar.MINUTE, 00);
        calendar_yestoday.set(Calendar.SECOND, 00);

        calendar.setTime(s);

        // A time strictly after today's boundary gives 今天 plus the text after the first space, for
        // example 今天 14:30:00.
        if (calendar.after(calendar_today)) {

            return "今天 " + startTime.split(" ")[1];
        }
        // A time strictly between yesterday's and today's boundaries gives 昨天 with the clock part.
        if (calendar.before(calendar_today)
                && calendar.after(calendar_yestoday)) {
            return "昨天 " + startTime.split(" ")[1];
        }
        // Any other time returns the text after the first dash, so 2023-11-02 08:00:00 becomes
        // 11-02 08:00:00.
        return startTime.substring(startTime.indexOf("-") + 1,
                startTime.length());
    }

    /**
     * @return long 解析失败返回 -1
     * @Title: getTimeDeffence
     * @Description: 跟当前时间相减
     */
    @SuppressLint("SimpleDateFormat")
    public static long getTimeDeffence(String endTime) {
        // 获取当前时间
        String nowTime = DateTimeUtil.getNowTime().substring(0, "yyyy-MM-dd HH:mm".length());

        // Both sides are parsed at minute precision, because parsing ignores trailing seconds.
        // Every real result is therefore a multiple of 60000, and -1 can only mean a parse
        // failure. An endTime 30 minutes ahead gives 1800000, and a past endTime gives a negative
        // value.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long staTime;
        long endTme;
        try {
            staTime = dfs.parse(nowTime).getTime();

            endTme = dfs.parse(endTime).getTime();
        } catch (ParseException e) {
            return -1;
        }
        return endTme - staTime;
    }

    /**
     * 返回开始日期到结束日期之间的所有日期
     *
     * @param s    开始时间 2013-06-08
     * @param e    结束时间 2013-06-12
     * @param mode yyyy-MM-dd yyyy-M-d MM-dd...
     */
    public static List<String> findDates(String s, String e, String mode) {
        List<String> list = new ArrayList<String>();
        Calendar sc = Calendar.getInstance();
        // s and e must be yyyy-MM-dd: the year comes from characters 0 to 4, the month from 5 to 7
        // (made 0-based), and the day from index 8 to the end.
        sc.set(Integer.valueOf(s.substring(0, 4)), Integer.valueOf(s
                        .substring(5, 7)) - 1,
                Integer.valueOf(s.substring(8)));
        // set changes only year, month and day, so both calendars keep the current clock time.
        // Having the same time of day on both ends lets sl <= el include the end date.
        Long sl = sc.getTimeInMillis();

        Calendar ec = Calendar.getInstance();
        ec.set(Integer.valueOf(e.substring(0, 4)), Integer.valueOf(e
                        .substring(5, 7)) - 1,
                Integer.valueOf(e.substring(8)));
        Long el = ec.getTimeInMillis();
        Long difference = (86400000l);// 1天
        String str = null;
        // Steps by fixed 24-hour spans and formats each with mode, so 2013-06-08 to 2013-06-12
        // yields five dates. A start after the end yields an empty list.
        while (sl <= el) {
            Date date = new Date(sl);
            SimpleDateFormat sdf = new SimpleDateFormat(mode);
            str = sdf.format(date);

            list.add(str);
            sl += difference;
        }
        return list;

    }

    /**
     * 根据毫秒时间戳返回 day 天之前的日期
     */
    public static String getDate(long millis, int day, String mode) {
        // Subtracts day whole 24-hour spans, so day 7 moves back 604800000 ms, and a negative day
        // moves forward.
        Long difference = (60 * 60 * 24 * day * 1000l);
        Date date = new Date(millis - difference);
        SimpleDateFormat sdf = new SimpleDateFormat(mode);
        return sdf.format(date);
    }


    /**
     * 根据  天数 时间
     */


    public static String getOldDate(int i) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Adds i days to today through the lenient DATE field, so month and year ends roll over:
        // -1 gives yesterday and a positive i gives a future date.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + i);

        Date endDate = null;
        try {
            // The format-then-parse round trip only drops the clock time; the returned string is
            // the same yyyy-MM-dd either way.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.e("前" + i + "天==" + dft.format(endDate));
        return dft.format(endDate);

    }

    /**
     * 根据  天数 时间
     */


    public static String getOldDate(String oldTime, int i, String format) {
        // oldTime must be yyyy-MM-dd, and a parse failure returns it unchanged. The shifted date
        // is written with format, so 2024-02-28, 2 and yyyy/MM/dd give 2024/03/01.
        SimpleDateFormat dft = new SimpleDateFormat(format);
        SimpleDateFormat dft1 = new SimpleDateFormat("yyyy-MM-dd");


        Date beginDate = null;
        try {
            beginDate = dft1.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldTime;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + i);

        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.e("前" + i + "天==" + dft.format(endDate));
        return dft.format(endDate);

    }


    /**
     * 获得指定日期的星期一和星期日
     */
    public static String[] getOneAndSeven(String date) {
        // Returns the Monday and the Sunday of the week containing date, both as yyyy-MM-dd, or
        // returns null if date does not parse.
        String[] s = new String[2];
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dd.parse(date));

            System.out.println("要计算日期为:" + dd.format(c.getTime())); // 输出要计算日期
            if (1 == c.get(Calendar.DAY_OF_WEEK)) {
                c.add(Calendar.DATE, -1); // 如果计算日期为周天，则减一天计算，以免将下周一日期

                // 算作本周
            }

            c.setFirstDayOfWeek(Calendar.MONDAY); // 设置周一为一周开始的第一天
            // DAY_OF_WEEK numbers Sunday 1 and Monday 2 regardless of setFirstDayOfWeek. For a
            // Wednesday (4) the shift is therefore 2 - 4 = -2 days, landing on Monday.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK); // 获得指定日期是一个星期的第几天
            // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
            c.add(Calendar.DATE, c.getFirstDayOfWeek() - dayOfWeek);
            System.out.println("所在周星期一的日期：" + dd.format(c.getTime()));
            System.out.println(c.getFirstDayOfWeek() + "-" + dayOfWeek + "+6="
                    + (c.getFirstDayOfWeek() - dayOfWeek + 6));

            s[0] = dd.format(c.getTime());
            // Monday plus six days is the Sunday of that week.
            c.add(Calendar.DATE, 6);
            s[1] = dd.format(c.getTime());
            System.out.println("所在周星期日的日期：" + dd.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return s;
    }

    /**
     * 判断 yyyy-MM-dd 格式的日期是否是今天
     *
     * @param strDate
     * @return boolean
     * @throws ParseException
     */
    public static boolean isToday(String strDate) throws ParseException {
        // Counts as today when YEAR and DAY_OF_YEAR match in the default zone. strDate must start
        // with yyyy-MM-dd, or ParseException is thrown.
        Calendar cal = Calendar.getInstance();
        Date today = new Date(System.currentTimeMillis());
        cal.setTime(today);
        Calendar pre = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        Date predate;
        predate = format.parse(strDate);
        pre.setTime(predate);
        int diffDay = ((pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (pre
                .get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR)) == 0) ? 0
                : 1;
        return diffDay == 0;
    }

    /**
     * @param strDate yyyy-MM-dd
     * @return
     * @throws ParseException boolean
     * @Description: 判断两个日期是否在同一年同一月
     */
    @SuppressLint("WrongConstant")
    public static boolean isDateEqual(String strDate, String strDate2)
            throws ParseException {
        // Compares only year and month, so 2024-03-01 and 2024-03-31 match, while 2024-03-31 and
        // 2023-03-31 do not.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date predate = format.parse(strDate);
        cal.setTime(predate);

        Calendar cal2 = Calendar.getInstance();
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date predate2 = format2.parse(strDate2);
        cal2.setTime(predate2);

        return ((cal2.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (cal2
                .get(Calendar.MONTH) == cal.get(Calendar.MONTH)));

    }

    /**
     * 返回相差天数，不足一天按 1 天算，结束早于开始返回 0，解析失败返回 0
     */
    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // Both strings are parsed with the caller's format; a failure prints the stack trace and
        // returns 0.
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        try {
            long end= sd.parse(endTime).getTime();
            long start = sd.parse(startTime).getTime();
            diff = end - start;// 获得两个时间的毫秒时间差异
            day = diff / nd;// 计算差多少天
            // hour, min and sec feed only the printed breakdown; the return value depends on day
            // and diff alone.
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒//输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                    + sec + "秒。");

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        // day is truncated toward zero. 47 hours gives 1, 50 hours gives 2, and a gap under one
        // full day gives day 0, which returns 1 when endTime is not before startTime.
        if (day >= 1) {
            return day;
        } else if (day == 0 && diff >= 0) {
            return 1;
        } else {
            // A gap of -5 hours truncates to day 0, but diff is negative, so it lands here with
            // every negative day and returns 0.
            return 0;
        }
    }

    /**
     * @param strDate
     * @return
     * @throws ParseException boolean
     * @Title: isYesterday
     * @Description: isYesterday
     */
    public static boolean isYesterday(String strDate) throws ParseException {
        Calendar cal = Calendar.getInstance();
        Date today = new Date(System.currentTimeMillis());
        cal.setTime(today);
        Calendar pre = Calendar.getInstance();
        Date predate;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        predate = df.parse(strDate);
        pre.setTime(predate);
        // Yesterday means the same YEAR and DAY_OF_YEAR as today moved back one day.
        cal.add(Calendar.DATE, -1);
        // Moving cal back with add also adjusts the year, so on January 1 a strDate of December 31
        // of the prior year matches.
        int diffDay = ((pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (pre
                .get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR)) == 0) ? 0
                : 1;
        return diffDay == 0;
    }

    /**
     * @param strDate
     * @return
     * @throws ParseException boolean
     * @Title: isBeforeYesterday
     * @Description: isBeforeYesterday
     */
    public static boolean isBeforeYesterday(String strDate)
            throws ParseException {
        Calendar cal = Calendar.getInstance();
        Date today = new Date(System.currentTimeMillis());
        cal.setTime(today);
        Calendar pre = Calendar.getInstance();
        Date predate;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        predate = df.parse(strDate);
        pre.setTime(predate);
        // Same test as isYesterday, with today moved back two days instead of one.
        cal.add(Calendar.DATE, -2);
        int diffDay = ((pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (pre
                .get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR)) == 0) ? 0
                : 1;
        return diffDay == 0;
    }

    /**
     * 根据月份返回前几个月时间
     */
    public static String getOldMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.getTime();
        // Adds month to the current month and writes yyyy-MM, so -1 gives last month. add carries
        // into the year, so in January -1 gives December of the prior year.
        calendar.add(Calendar.MONTH, month);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);

    }

    /**
     * 根据时间 和 前一个月开始时间 和 下一个月 开始时间
     */

    public static String[] getLastAndNowMonth(String time, String mode) {
        String[] date = new String[2];
        Calendar calendar = Calendar.getInstance();
        ParsePosition position = new ParsePosition(0);
        calendar.setTime(new SimpleDateFormat(mode).parse(time, position));
        Date startDate = calendar.getTime();
        // Returns the parsed date and the same day one month later, both as yyyy-MM-dd. add clamps
        // to the target month's length, so 2024-01-31 gives 2024-02-29.
        calendar.add(Calendar.MONTH, 1);
        Date nextMonthDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startDay = sdf.format(startDate);
        String nextMonthDay = sdf.format(nextMonthDate);

        System.out.println(startDay);
        System.out.println(nextMonthDay);

        date[0] = startDay;
        date[1] = nextMonthDay;
        return date;

    }

    public static int dayForWeek(String sDate) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(sDate));

        // Maps Calendar's Sunday-first 1 to 7 onto Monday-first numbering: Monday gives 1,
        // Saturday 6 and Sunday 7.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            return 7;
        }
        return (c.get(Calendar.DAY_OF_WEEK) - 1);
    }


    /**
     * Pads 1 to 9 with a leading zero, writes 10 and above as is, and turns zero or a negative
     * value into 00.
     */
    private static String getTimeStr(long time) {
        if (time > 0) {
            if (time < 10)
                return "0" + time;
            else
                return time + "";
        }

        return "00";
    }

    /**
     * 根据毫秒数返回
     * 25秒 / 01分25秒 / 01小时01分25秒
     */
    public static String getTimeByMill(long millis) {
        // Under one minute only seconds are shown, without padding, so 25000 gives 25秒.
        if (millis < 60 * 1000) {
            return "" + (millis % (60 * 1000)) / 1000 + "秒";
        }
        // Under one hour, minutes and seconds are both padded, so 85000 gives 01分25秒.
        if (millis >= 60 * 1000 && millis < 60 * 60 * 1000) {
            return getTimeStr((millis % (60 * 60 * 1000)) / (60 * 1000)) + "分"
                    + getTimeStr((millis % (60 * 1000)) / 1000) + "秒";
        }
        // Hours are not capped at 24, so 3661000 gives 01小时01分01秒 and 90000000 gives 25小时00分00秒.
        return getTimeStr(millis / (60 * 60 * 1000)) + "小时"
                + getTimeStr((millis % (60 * 60 * 1000)) / (60 * 1000)) + "分"
                + getTimeStr((millis % (60 * 1000)) / 1000) + "秒";

    }


    /**
     * Takes Calendar's DAY_OF_WEEK constants and returns the single Chinese character for that
     * day, with 日 for Sunday. Any other int returns an empty string.
     */
    public static String getWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "日";
            case Calendar.MONDAY:
                return "一";
            case Calendar.TUESDAY:
                return "二";
            case Calendar.WEDNESDAY:
                return "三";
            case Calendar.THURSDAY:
                return "四";
            case Calendar.FRIDAY:
                return "五";
            case Calendar.SATURDAY:
                return "六";
            default:
                return "";
        }
    }
}
