/*
 * Holds one patient's follow-up plan list: name, sex and age strings plus PlansBean entries. The
 * nested bean's label, background and color getters all branch on the same fgVisitStatus string,
 * so they stay in step with each other.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.R;

import java.util.List;

public class FollowupPlanList {
    private String patientName;
    private String sex;
    private String age;

    private List<PlansBean> plans;

    /**
     * Appends the age suffix to the raw string, so age "45" becomes "45岁"; an unset age yields
     * "null岁" by string concatenation.
     */
    public String getAgeStr() {
        return age + "岁";
    }

    /**
     * Joins sex and suffixed age with one space, e.g. "男" and "45" give "男 45岁".
     */
    public String getSexAndAge() {
        return getSex() + " " + getAgeStr();
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public static class PlansBean {
        private String idVisitPlan;
        private String dtmPlanStart;
        private String fgVisitStatus;
        private String fgAlwaysName;
        private String planName;

        public String getStatusText() {
            return fgVisitStatus;
        }

        /**
         * Returns a plain color resource for "已结束" (ended) and for unknown statuses, but a
         * drawable shape for "进行中" (in progress), so the caller must accept either kind as a
         * background. A null status throws NullPointerException from the string switch.
         */
        public int getStatusTextBg() {
            switch (fgVisitStatus) {
                case "已结束":
                    return R.color.white;
                case "进行中":
                    return R.drawable.shape_bg_fff7f7_corners_8pt;
                default:
                    return R.color.white;
            }
        }

        /**
         * Gray 999999 for ended or unknown statuses, red f04848 only for "进行中"; the null rule is
         * the same as above.
         */
        public int getStatusTextColor() {
            switch (fgVisitStatus) {
                case "已结束":
                    return R.color.color_999999;
                case "进行中":
                    return R.color.color_f04848;
                default:
                    return R.color.color_999999;
            }
        }

        public String getIdVisitPlan() {
            return idVisitPlan;
        }

        public void setIdVisitPlan(String idVisitPlan) {
            this.idVisitPlan = idVisitPlan;
        }

        public String getDtmPlanStart() {
            return dtmPlanStart;
        }

        public void setDtmPlanStart(String dtmPlanStart) {
            this.dtmPlanStart = dtmPlanStart;
        }

        public String getFgVisitStatus() {
            return fgVisitStatus;
        }

        public void setFgVisitStatus(String fgVisitStatus) {
            this.fgVisitStatus = fgVisitStatus;
        }

        public String getFgAlwaysName() {
            return fgAlwaysName;
        }

        public void setFgAlwaysName(String fgAlwaysName) {
            this.fgAlwaysName = fgAlwaysName;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

    }
}
