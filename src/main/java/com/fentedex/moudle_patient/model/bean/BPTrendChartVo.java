/*
 * Carries blood pressure trend chart data: time-window bounds, baseline thresholds and series of
 * DataBean points grouped as day, morning, night, gradation and allDay. Each DataBean formats its
 * own x-axis label for a day, week or month view from its date or its dataTime and dataEndTime
 * strings, and can carry its own BpBaseLineNum.
 */
package com.fentedex.moudle_patient.model.bean;

import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BPTrendChartVo implements Serializable {

    public String morningStart;
    public String morningEnd;
    public String nightStart;
    public String nightEnd ;
    public BpBaseLineNum bpBaseLineNum;
    public List<DataBean> day;
    public List<DataBean> morning;
    public List<DataBean> night;
    public List<DataBean> gradation;
    public List<DataBean> allDay;

    /**
     * Mixes primitive ints, which default to 0, with Float fields, which stay null when unset, so
     * readers of the Float fields must handle null.
     */
    public static class BpBaseLineNum {

        public int bloodPressureHighIndex;
        public Float bloodSugarHighIndex;
        public Float bloodSugarMidIndex;
        public int rateIndex;
        public Float bloodSugarLowIndex;
        public int bloodPressureLowIndex;
        public int bloodPressureMidIndex;
        public int bloodPressureMidIndexH;
    }

    /**
     * high, low and rate are primitive ints, so a missing value reads as 0, not null.
     */
    public static class DataBean {

        public int high;
        public Long date;
        public int low;
        public int rate;
        public String dataTime;
        public String dataEndTime;
        public BpBaseLineNum bpBaseLineNum;
        public String hour;

        /**
         * Day label from the epoch-millisecond date as "MM-dd"; a null date gives "".
         */
        public String getXDayDate() {

            if (date == null) {
                return "";
            }

            return DateUtils.formatDateByFormat(new Date(date), "MM-dd");
        }

        /**
         * Builds a three-line label: the month and day, a "-" line, then the time in "HH:mm", all
         * from the same date.
         */
        public String getXDayDate4() {

            if (date == null) {
                return "";
            }

            StringBuffer s = new StringBuffer();
            s.append(DateUtils.formatDateByFormat(new Date(date), "MM-dd"));
            s.append("\n-\n");
            s.append(DateUtils.formatDateByFormat(new Date(date), "HH:mm"));
            return s.toString();
        }

        /**
         * dataTime and dataEndTime are parsed as "yyyyMMdd" before their emptiness is checked;
         * each non-empty one becomes "MM/dd", joined by a "-" line, and a blank line follows with
         * the year, taken only from dataTime, in parentheses.
         */
        public String getXWeekDate() {

            Long beginTime = DateUtils.formatStringByLong(dataTime , "yyyyMMdd");

            Long endTime = DateUtils.formatStringByLong(dataEndTime , "yyyyMMdd");

            StringBuffer s = new StringBuffer();
            s.append(EmptyUtils.isEmpty(dataTime) ? "" : DateUtils.formatDateByFormat(new Date(beginTime), "MM/dd"));
            s.append("\n-\n");
            s.append(EmptyUtils.isEmpty(dataEndTime) ? "" : DateUtils.formatDateByFormat(new Date(endTime), "MM/dd"));
            s.append("\n\n");
            s.append("(");
            s.append(EmptyUtils.isEmpty(dataTime) ? "" : DateUtils.formatDateByFormat(new Date(beginTime), "yyyy"));
            s.append(")");
            return s.toString();
        }

        /**
         * Expects dataTime as "yyyy-MM" and gives the month number with 月, a "-" line, then the
         * year; an empty dataTime leaves only 月 and the dashes.
         */
        public String getXMonth() {

            Long time = DateUtils.formatStringByLong(dataTime , "yyyy-MM");

            StringBuffer s = new StringBuffer();
            s.append(EmptyUtils.isEmpty(dataTime) ? "" : DateUtils.formatDateByFormat(new Date(time), "MM"));
            s.append("月");
            s.append("\n-\n");
            s.append(EmptyUtils.isEmpty(dataTime) ? "" : DateUtils.formatDateByFormat(new Date(time), "yyyy"));
            return s.toString();
        }
    }
}
