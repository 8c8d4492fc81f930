/*
 * Holds one page of records plus paging counters; each record turns its raw codes into display
 * text and an icon on demand, storing nothing.
 */
package com.fentedex.moudle_patient.bean;

import com.fentedex.moudle_patient.R;

import java.util.List;

public class SmartRecommendVo {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public boolean hitCount;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String age;
        public String cdSex;
        public String comTele;
        public String des;
        public String fgExLevel;
        public String fgScreen;
        public String idPern;
        public String index1;
        public String index2;
        public String index3;
        public String nmPern;
        public String nmRisk;
        public String nmScreen;
        public List<String> riskAndScreen;
        public String sdRisk;
        public String sdScreen;

        /**
         * True only for the exact text "1"; null gives false.
         */
        public boolean isScreening() {
            return "1".equals(fgScreen);
        }

        /**
         * Codes "1" and "2" map to two labels; anything else, null included, gets the fallback
         * label, so the raw code is never returned.
         */
        public String getCdSex() {
            if ("1".equals(cdSex)) {
                return "男";
            } else if ("2".equals(cdSex)) {
                return "女";
            }
            return "未知";
        }

        /**
         * No separator is added; a null age appends the text "null".
         */
        public String getSexAge(){
            return new StringBuffer(getCdSex())
                    .append(age)
                    .append("岁").toString();
        }

        /**
         * Unknown or null levels return -1 rather than null, so check for -1 before using the
         * value as a drawable.
         */
        public Integer getBpStateIcon() {
            if ("1".equals(fgExLevel)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_green;
            } else if ("2".equals(fgExLevel)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_orange;
            } else if ("3".equals(fgExLevel)) {
                return R.drawable.gxy_jzgx_ic_patient_bp_red;
            }
            return -1;
        }

        /**
         * For example, "120" and "80" give "120/80"; index3 is not used.
         */
        public String getBpNumber() {
            return new StringBuffer()
                    .append(index1).append("/")
                    .append(index2).toString();
        }
    }
}
