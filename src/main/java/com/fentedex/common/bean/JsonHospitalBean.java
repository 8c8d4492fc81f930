/*
 * Describes one hospital stay: a visited flag, the main diagnosis, the hospital name, and two
 * ChildBean answers for treatment and medication. ChildBean pairs a whether flag with free text
 * and optional drug tags, and turns them into display strings, returning "无" when the flag is not
 * 1 or there is nothing to show. The two name getters replace null with "" so callers can use the
 * result directly.
 */
package com.fentedex.common.bean;

import java.util.List;

/**
 * 住院
 */
public class JsonHospitalBean {

    //是否在该医院就诊过
    private int fgMedHospital;
    //主要诊断疾病名
    private String nmDiagMaj;
    //医院名
    private String nmHospital;
    //做过手术
    private ChildBean treatmentPerformed;
    //用过药物
    private ChildBean medicationPerformed;

    public ChildBean getMedicationPerformed() {
        return medicationPerformed;
    }

    public void setMedicationPerformed(ChildBean medicationPerformed) {
        this.medicationPerformed = medicationPerformed;
    }

    public ChildBean getTreatmentPerformed() {
        return treatmentPerformed;
    }

    public void setTreatmentPerformed(ChildBean treatmentPerformed) {
        this.treatmentPerformed = treatmentPerformed;
    }

    /**
     * Returns "" instead of null, so callers cannot tell an unset name from an empty one.
     */
    public String getNmDiagMaj() {
        if (nmDiagMaj == null) {
            return "";
        }
        return nmDiagMaj;
    }

    public void setNmDiagMaj(String nmDiagMaj) {
        this.nmDiagMaj = nmDiagMaj;
    }

    public String getNmHospital() {
        if (nmHospital == null) {
            return "";
        }
        return nmHospital;
    }

    public void setNmHospital(String nmHospital) {
        this.nmHospital = nmHospital;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getFgMedHospital() {
        return fgMedHospital;
    }

    public void setFgMedHospital(int fgMedHospital) {
        this.fgMedHospital = fgMedHospital;
    }


    /**
     * Models a yes/no answer: whether holds the choice, and both N getters show text only when it
     * equals 1.
     */
    public static class ChildBean {
        //是否
        private int whether;
        //描述
        private String content;
        //药物标签
        private List<String> drugTagList;

        public ChildBean(int whether, String content, List<String> drugTagList) {
            this.whether = whether;
            this.content = content;
            this.drugTagList = drugTagList;
        }

        /**
         * Leaves drugTagList null, which getDrugTagListN treats the same as having no tags.
         */
        public ChildBean(int whether, String content) {
            this.whether = whether;
            this.content = content;
        }

        public ChildBean() {
        }

        public int getWhether() {
            return whether;
        }

        public void setWhether(int whether) {
            this.whether = whether;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getDrugTagList() {
            return drugTagList;
        }

        /**
         * 药物Tag  内容
         */
        public String getDrugTagListN() {
            // Produces output only when tags exist and whether is 1; otherwise it returns "无",
            // even if content is filled. Tags are joined with "、" and content is appended last.
            // For example, tags [A, B] with content "C" give "A、B、C", and the same tags with
            // content null or "" give "A、B".
            if (drugTagList != null && drugTagList.size() != 0 && whether == 1) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i <= drugTagList.size() - 1; i++) {
                    n.append(drugTagList.get(i));
                    if (i < drugTagList.size() - 1) {
                        n.append("、");
                    }
                }
                // The separator before content is added only if the joined tags produced some text
                // and content is non-empty. So tags [""] with content "C" give "C", not "、C".
                if (!n.toString().isEmpty()) {
                    if (content != null && !content.isEmpty()) {
                        n.append("、");
                    }
                }
                if (content != null) {
                    n.append(content);
                }
                return n.toString();
            }
            return "无";
        }

        /**
         * 是 内容
         */
        public String getContentN() {
            // Requires whether == 1 and non-empty content, so an answer of 1 with blank text still
            // shows "无".
            if (content != null && !content.isEmpty() && whether == 1) {
                return content;
            }
            return "无";
        }

        public void setDrugTagList(List<String> drugTagList) {
            this.drugTagList = drugTagList;
        }

        //list转String
        public static String setDrugFromList(List<String> options) {
            StringBuilder builder = new StringBuilder();
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    if (i == 0) {
                        builder.append(options.get(i));
                    } else {
                        builder.append("丨");
                        builder.append(options.get(i));
                    }
                }
            }
            return builder.toString();
        }
    }
}
