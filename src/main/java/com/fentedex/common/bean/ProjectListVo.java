package com.fentedex.common.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectListVo implements Serializable {

    public String idProjTag;
    public String nmProjTag;
    public String fgDefault;
    public String fgSys;
    public List<ProjRuleListBean> projRuleList;


    /**
     * Must stay Serializable. The outer object's list holds these, and Java serialization fails on
     * any non-serializable element.
     */
    public static class ProjRuleListBean implements Serializable {
        public String cdProjIndex;
        public String nmProjIndex;
        public String naSdProjCalculate;
        public String valueProjTag;

        private final String RULES_04 = "menuDisplay";
        private final String RULES_05 = "redirectToGuidePage";
        private final String RULES_06 = "informedConsent";
        private final String RULES_07 = "baseline";
        private final String RULES_08 = "equipmentMenu";
        private final String RULES_09 = "upcoming";
        private final String RULES_10 = "10";
        private final String RULES_11 = "informedAddr";

        /**
         * Exact, null-safe match of cdProjIndex against RULES_06. A null index gives false.
         */
        public boolean is06() {
            return RULES_06.equals(cdProjIndex);
        }

        public boolean is11() {
            return RULES_11.equals(cdProjIndex);
        }

        /**
         * Only the exact string "1" counts. Values such as "true", " 1" or null all give false.
         */
        public boolean isValueProjTag() {
            return "1".equals(valueProjTag);
        }
    }

    /**
     * Uses the same exact "1" rule, applied to fgDefault.
     */
    public boolean isDefaultProject() {
        return "1".equals(fgDefault);
    }
}
