/*
 * Holds one page of blood sugar records together with paging counters kept as strings: total,
 * size, pages and current. Each RecordsBean formats its value, its result icon, its meal-time name
 * and its dates for display, reading its own fields only, so the getters can be called in any
 * order.
 */
package com.fentedex.moudle_patient.model.bean;

import com.fentedex.common.utils.DateUtils;
import com.fentedex.moudle_patient.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class BSRecordDataVo {
    public String total;
    public String size;
    public String pages;
    public List<RecordsBean> records;
    public String searchCount;
    public String hitCount;
    public String current;

    /**
     * One measurement row; cdResult drives the icon and measureTime drives both date labels.
     */
    public static class RecordsBean {
        public String idScrvar;
        public String naSdHealthrIndex;
        public String cdHospital;
        public String sdTimeMeal;
        public String sphMode;
        public String verNo;
        public String resourceScr;
        public String fgDel;
        public String idPern;
        public String sdHealthrIndex;
        public String unitHealthrIndex;
        public Long measureTime;
        public String sdScrtp;
        public String cdResult;
        public String measureDate;
        public String measureHour;
        public String measureMinute;
        public String pkScr;
        public String fgErrorData;
        public Float quanIndex;
        public String sn;
        public String idIndex;


        /**
         * The pattern keeps at least one integer digit and exactly one decimal. Example: 12.34
         * gives "12.3" and 0.5 gives "0.5"; a null value gives "".
         */
        public String getQuanIndex() {

            if (quanIndex == null) {
                return "";
            }
            return new DecimalFormat("##0.0").format(quanIndex);
        }

        /**
         * Codes "1" and "2" share the rising icon; "0", null and unknown codes all return 0,
         * meaning no icon.
         */
        public int getStateIcon() {

            //0:正常,1:偏高,-1:偏低
            if ("-1".equals(cdResult)) {
                //偏低
                return R.drawable.gxy_jzgx_ic_sugar_falling;
            } else if ("0".equals(cdResult)) {
                //正常
                return 0;
            } else if ("1".equals(cdResult)) {
                return R.drawable.gxy_jzgx_ic_sugar_go_up;
            } else if ("2".equals(cdResult)) {
                return R.drawable.gxy_jzgx_ic_sugar_go_up;
            } else {
                return 0;
            }
        }

        /**
         * Returns naSdTimeMeal, the meal-time name field declared further down.
         */
        public String getNmScopeIndex() {
            return naSdTimeMeal;
        }

        /**
         * Only the exact string "1" counts; null or any other code gives false.
         */
        public boolean isSugar() {
            if ("1".equals(sdHealthrIndex)) {
                return true;
            }
            return false;
        }

        public String dtmLocrec;
        public Object idUsrCrt;
        public String dtmEdt;
        public String fgDis;
        public String idUsrEdt;
        public String dtmCrt;
        public String cdBdmd;
        public String cdTet;
        public String idThird;
        public String idScrorg;
        public String naSdTimeMeal;
        public String operateTime;


        /**
         * Year-and-month text from measureTime, such as "yyyy年MM月", usable as a group heading; a
         * null time gives "".
         */
        public String getDtIndex() {

            if (measureTime == null) {
                return "";
            }
            return DateUtils.formatDateByFormat(new Date(measureTime), "yyyy年MM月");
        }

        /**
         * Per-row label as "MM-dd HH:mm"; a null measureTime gives "".
         */
        public String getItemDate() {
            if (measureTime == null) {
                return "";
            }
            return DateUtils.formatDateByFormat(new Date(measureTime), "MM-dd HH:mm");
        }
    }
}
