/*
 * Models one day's group in the expandable blood pressure list: its date, three averages (overall,
 * day and night) and the list of BPLogVo readings. getItemType and getLevel mark it as the
 * top-level header that BPRecordAdapter expands, and the nested JsonAvgVo turns each average into
 * a display string, a validity check and traffic-light drawables.
 */
package com.fentedex.moudle_patient.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BPRecordAdapter;

import java.util.Date;
import java.util.List;

/**
 * AbstractExpandableItem supplies the child handling for BPLogVo rows; the public list field is a
 * separate field that the shown code never links to it.
 */
public class BPRecordDataVo extends AbstractExpandableItem<BPLogVo> implements MultiItemEntity {

    public Long date;
    public JsonAvgVo jsonAvg;
    public JsonAvgVo jsonDayAvg;
    public JsonAvgVo jsonNightAvg;
    public List<BPLogVo> list;

    /**
     * date is epoch milliseconds; a null date gives "" so the header can still bind.
     */
    public String getDate() {
        if (date == null) {
            return "";
        }
        return DateUtils.formatDateByFormat(new Date(date), "yyyy-MM-dd");
    }

    //昼夜平均
    public class JsonAvgVo {
        public String idIndex;
        public String idPern;
        public String idThird;
        public String verNo;
        public String sphMode;
        public String cdHospital;
        public String dtmCrt;
        public String dtmEdt;
        public String measureTime;
        public String measureDate;
        public String measureHour;
        public String measureMinute;
        public String resourceScr;
        public String sdTimeMeal;
        public String high;
        public String remind;
        public String low;
        public String cdBdmd;
        public String rate;
        public String sn;
        public String fgErrorData;
        public String trafficLight;
        public String cdTet;
        public int cdResult;

        /**
         * Same rule as BPLogVo: a "0" in high or low is overwritten with "" in the field before
         * the "high/low" text is built.
         */
        public String getBloodPressurev() {

            if ("0".equals(high)) {
                high = "";
            }

            if ("0".equals(low)) {
                low = "";
            }

            StringBuffer sb = new StringBuffer();
            sb.append(EmptyUtils.nullAs(high, "-")).append("/").append(EmptyUtils.nullAs(low, "-"));
            return sb.toString();
        }

        /**
         * The order of calls matters: before getBloodPressurev runs, a "0" value counts as
         * present, but afterwards it is "" and this returns false. Example: high "0", low "70"
         * returns true first and false after the string is built.
         */
        public boolean hasAvgl() {

            if (TextUtils.isEmpty(high) || TextUtils.isEmpty(low)) {
                return false;
            }
            return true;
        }

        public int getImage() {

            // Like BPLogVo.getImage, this is null-safe: a null or unknown trafficLight returns
            // 0, meaning no drawable.
            if ("1".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_green;
            } else if ("2".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_orange;
            } else if ("3".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_red;
            } else {
                return 0;
            }
        }

        /**
         * Uses the same codes "1" to "3" as getImage but returns circle backgrounds; any other
         * value, including null, gives 0.
         */
        public int getBackground() {
            if ("1".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_green_circle;
            } else if ("2".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_yellow_circle;
            } else if ("3".equals(trafficLight)) {
                return R.drawable.gxy_jzgx_ic_read_circle;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemType() {
        // 标题项
        return BPRecordAdapter.TYPE_LEVEL_1;
    }

    /**
     * Level 0 puts this item at the top of the adapter's expand hierarchy, above the TYPE_LEVEL_2
     * readings.
     */
    @Override
    public int getLevel() {
        return 0;
    }


}
