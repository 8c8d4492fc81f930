/*
 * Represents one blood sugar point in a trend chart, with the reading, its timestamps and its own
 * high, mid and low thresholds. The getters build axis and marker labels: clock time from the
 * epoch-millisecond measureTime for the day view, and calendar text from the "yyyyMMdd" dayId for
 * the week and month views, with "" whenever the source is missing.
 */
package com.fentedex.moudle_patient.model.bean;

import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;

import java.util.Date;

public class BSTrendChartVo {

    public String idIndex;
    public String idPern;
    public String idScrorg;
    public String idThird;
    public Object idUsrCrt;
    public Long dtmCrt;
    public Object idUsrEdt;
    public String dtmEdt;
    public String verNo;
    public String sphMode;
    public Object dtmLocrec;
    public String sn;
    public Long measureTime;
    public String fgDis;
    public String measureDate;
    public String measureHour;
    public String measureMinute;
    public String dayId;
    public String cdBdmd;
    public String resourceScr;
    public String idScrvar;
    public String sdHealthrIndex;
    public String cdHospital;
    public String fgErrorData;
    public String pkScr;
    /**
     * Threshold Floats come with each point and stay null when absent, so chart code must handle
     * null.
     */
    public Float bloodSugarMidIndex;
    public Float quanIndex;
    public String fgDel;
    public String cdTet;

    public String sdScrtp;
    public String unitHealthrIndex;
    public String sdTimeMeal;
    public Float bloodSugarHighIndex;
    public Float bloodSugarLowIndex;
    public String naSdHealthrIndex;
    public String naSdTimeMeal;


    /**
     * Same output as getXDay: measureTime as "HH:mm".
     */
    public String getDayShowMark() {
        if (measureTime == null) {
            return "";
        }

        return DateUtils.formatDateByFormat(new Date(measureTime), "HH:mm");
    }

    /**
     * dayId is parsed as "yyyyMMdd" and shown as "yyyy-MM-dd"; an empty dayId gives "".
     */
    public String getWeekMonthShowMark() {

        if (!EmptyUtils.isEmpty(dayId)) {
            Long time = DateUtils.formatStringByLong(dayId, "yyyyMMdd");
            return DateUtils.formatDateByFormat(new Date(time), "yyyy-MM-dd");
        }

        return "";
    }

    public String getXDay() {

        if (measureTime == null) {
            return "";
        }

        return DateUtils.formatDateByFormat(new Date(measureTime), "HH:mm");
    }

    /**
     * Reads dayId as "yyyyMMdd" and gives "MM-dd" for the week axis.
     */
    public String getXWeek() {

        if (!EmptyUtils.isEmpty(dayId)) {
            Long time = DateUtils.formatStringByLong(dayId, "yyyyMMdd");
            return DateUtils.formatDateByFormat(new Date(time), "MM-dd");
        }

        return "";
    }

    /**
     * Puts the day of the month on one line, a blank line, then 日, so the month axis shows a
     * stacked label.
     */
    public String getXMonth() {

        if (!EmptyUtils.isEmpty(dayId)) {
            Long time = DateUtils.formatStringByLong(dayId, "yyyyMMdd");
            String s = DateUtils.formatDateByFormat(new Date(time), "dd");
            return new StringBuffer(s).append("\n\n").append("日").toString();
        }

        return "";
    }
}
