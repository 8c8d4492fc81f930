/*
 * Holds one measurement record in public string fields and turns its time and date text into chart
 * coordinates and a sort order. getDayX places a reading on a 0–24 hour axis, getMonthX places it
 * on a day-of-month axis, and compareTo orders readings by time of day through stringToLong and
 * stringToDate. Every conversion parses the text again on each call. Failures print a stack trace
 * and fall back to -1, null or 0 instead of throwing.
 */
package com.fentedex.doctor.zlg.bean.input;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
* 血糖测量结果封装对象
* */
public class BSChartListVo implements Comparable<BSChartListVo> {

    public String idBodyindex;

    public String idPern;

    public String dtIndex;

    public String tmScopeIndex;

    public String sdScopeIndex;

    public String nmScopeIndex;

    public String quanIndex;

    public String unitIndex;

    public String cdResult;

    public String nmResult;

    public String getQuanIndex() {
        return quanIndex;
    }

    /**
     * Parses tmScopeIndex as HH:mm:ss and reformats it without seconds, so 08:30:15 becomes 08:30.
     * A null field or unparsable text returns null.
     */
    public String getToastTime() {

        //设置日期格式
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");

        if (tmScopeIndex == null)
            return null;

        try {
            Date date = sd.parse(tmScopeIndex);
            SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm", Locale.CANADA);
            String timeText = sdf3.format(date);

            return timeText;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the time to fractional hours and ignores seconds: 08:30:15 gives 8 + 30/60 = 8.5. A
     * null or unparsable time returns -1, which callers must tell apart from real values.
     */
    public Float getDayX() {

        if (tmScopeIndex == null)
            return -1f;

        //设置日期格式
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date = sd.parse(tmScopeIndex);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH", Locale.CANADA);
            String hourText = sdf1.format(date);

            SimpleDateFormat sdf2 = new SimpleDateFormat("mm", Locale.CANADA);
            String minuteText = sdf2.format(date);

            return Float.parseFloat(hourText) + Float.parseFloat(minuteText) / 60F;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1f;
    }

    /**
     * Reads dtIndex as yyyy-MM-dd and returns only its day of month, so a day part of 17 gives
     * 17.0 whatever the month. Returns -1 on null or on a parse failure.
     */
    public Float getMonthX() {

        if (dtIndex == null)
            return -1f;

        //设置日期格式
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = sd.parse(dtIndex);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.CANADA);
            String hourText = sdf1.format(date);

            return Float.parseFloat(hourText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1f;
    }

    /**
     * Orders readings by the millisecond gap between their two times: 08:00:00 against 09:30:00
     * gives -5400000, so the earlier reading sorts first. Both times are parsed onto the same day,
     * so the gap stays within int range. A null time on either side, or a parse failure, returns 0
     * and treats the pair as equal.
     */
    @Override
    public int compareTo(@NonNull BSChartListVo bsChartListVo) {
        if (tmScopeIndex == null || bsChartListVo.tmScopeIndex == null)
            return 0;
        try {
            long result = stringToLong(tmScopeIndex) - stringToLong(bsChartListVo.tmScopeIndex);
            return (int) result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the epoch milliseconds of the parsed time on the formatter's default day, in the
     * default time zone. A parse failure propagates as ParseException to compareTo.
     */
    public long stringToLong(String strTime) throws ParseException {
        Date date = stringToDate(strTime, "HH:mm:ss"); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = date.getTime(); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * Builds a new SimpleDateFormat from formatType on each call, using the default locale and
     * time zone, so no formatter instance is shared between calls.
     */
    public Date stringToDate(String strTime, String formatType) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }


    @Override
    public String toString() {
        return "BSChartListVo{" +
                "idBodyindex='" + idBodyindex + '\'' +
                ", idPern='" + idPern + '\'' +
                ", dtIndex='" + dtIndex + '\'' +
                ", tmScopeIndex='" + tmScopeIndex + '\'' +
                ", sdScopeIndex='" + sdScopeIndex + '\'' +
                ", nmScopeIndex='" + nmScopeIndex + '\'' +
                ", quanIndex='" + quanIndex + '\'' +
                ", unitIndex='" + unitIndex + '\'' +
                ", cdResult='" + cdResult + '\'' +
                ", nmResult='" + nmResult + '\'' +
                '}';
    }
}
