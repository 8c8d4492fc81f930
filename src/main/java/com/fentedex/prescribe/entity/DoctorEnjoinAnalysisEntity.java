/*
 * Holds a prescription's rational-use analysis: a summary text and a list of problem entries, each
 * with a level code, its display name, a title and a detail. There are no setters, so the fields
 * are filled from outside the class, such as by JSON mapping.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

/**
 * The rational-use analysis of a prescription: a summary and one entry per problem found.
 */
public class DoctorEnjoinAnalysisEntity {
    private String summary;
    private List<ResultDataBean> resultData;

    public String getSummary() {
        return summary;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String lvl; //问题级别：1 严重，2 警示
        private String lvl_name;
        private String title;
        private String detail;

        /**
         * True only for level "1" and isLevle2 only for "2". A null or any other level makes both
         * checks false.
         */
        public boolean isLevle1() {
            return "1".equals(lvl);
        }

        public boolean isLevle2() {
            return "2".equals(lvl);
        }

        public String getLvl_name() {
            return lvl_name;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
