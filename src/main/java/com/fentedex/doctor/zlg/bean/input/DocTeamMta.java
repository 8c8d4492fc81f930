/*
 * Holds four lists of the same row type: team members, community groups, parent centers and child
 * centers. Each row mixes group and doctor fields with display-only state such as head/foot
 * markers, their labels and show flags. Two getters clean up text before returning it: the person
 * name turns the literal string "null" into an empty string, and the doctor name does the same and
 * also returns "" for any value StrUtils.isEmpty reports as empty.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class DocTeamMta {

    /**
     * All four lists share DataBean, so the list a row sits in is what tells them apart.
     */
    private List<DataBean> teamMemb;
    private List<DataBean> community;
    private List<DataBean> parCenter;
    private List<DataBean> sonCenter;


    public List<DataBean> getSonCenter() {
        return sonCenter;
    }

    public void setSonCenter(List<DataBean> sonCenter) {
        this.sonCenter = sonCenter;
    }

    public List<DataBean> getTeamMemb() {
        return teamMemb;
    }

    public void setTeamMemb(List<DataBean> teamMemb) {
        this.teamMemb = teamMemb;
    }

    public List<DataBean> getParCenter() {
        return parCenter;
    }

    /**
     * The parameter name differs from the field name; the value is stored unchanged.
     */
    public void setParCenter(List<DataBean> parCenterGroup) {
        this.parCenter = parCenterGroup;
    }

    public List<DataBean> getCommunity() {
        return community;
    }

    public void setCommunity(List<DataBean> communityGroup) {
        this.community = communityGroup;
    }

    /**
     * One row, used for both group and doctor entries.
     */
    public static class DataBean {

        private String nmGroup;
        private String nmPi;
        private String docCount;
        private String nmDoctor;
        private String idDoctor;
        private String idGroup;
        private String cdGroup;
        private String idPi;
        private String imgDoctor;
        /**
         * Starts true, unlike the other booleans, which start false.
         */
        private boolean isShowPatient = true;
        private boolean isDoc;
        private boolean isHead;
        private boolean isFoot;
        /**
         * Public fields with no accessors, read and written directly; isShowOrg starts false.
         */
        public String nmOrgPi;
        public boolean isShowOrg = false;

        public String getImgDoctor() {
            return imgDoctor;
        }

        public String getArrName() {
            return arrName;
        }

        public void setArrName(String arrName) {
            this.arrName = arrName;
        }

        /**
         * Declared after its accessors; placement has no effect on behaviour.
         */
        private String arrName;

        public String getFootName() {
            return footName;
        }

        public void setFootName(String footName) {
            this.footName = footName;
        }

        /**
         * Label paired with the isFoot marker; it is only a stored value, with no logic tying the
         * two together.
         */
        private String footName;

        public boolean isFoot() {
            return isFoot;
        }

        public void setFoot(boolean foot) {
            isFoot = foot;
        }

        public boolean isShowPatient() {
            return isShowPatient;
        }

        public void setShowPatient(boolean showPatient) {
            isShowPatient = showPatient;
        }

        public boolean isDoc() {
            return isDoc;
        }

        public void setDoc(boolean doc) {
            isDoc = doc;
        }

        public boolean isHead() {
            return isHead;
        }

        public void setHead(boolean head) {
            isHead = head;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        private String headName;

        public String getIdGroup() {
            return idGroup;
        }

        public void setIdGroup(String idGroup) {
            this.idGroup = idGroup;
        }

        public String getCdGroup() {
            return cdGroup;
        }

        public void setCdGroup(String cdGroup) {
            this.cdGroup = cdGroup;
        }

        public String getIdPi() {
            return idPi;
        }

        public void setIdPi(String idPi) {
            this.idPi = idPi;
        }

        public String getNmGroup() {
            return nmGroup;
        }

        public void setNmGroup(String nmGroup) {
            this.nmGroup = nmGroup;
        }

        public String getNmPi() {
            // Only the exact text "null" is mapped to ""; an actual null reference is returned as
            // null.
            if ("null".equals(nmPi)) {
                return "";
            }
            return nmPi;
        }

        public void setNmPi(String nmPi) {
            this.nmPi = nmPi;
        }

        public String getDocCount() {
            return docCount;
        }

        public void setDocCount(String docCount) {
            this.docCount = docCount;
        }

        public String getNmDoctor() {
            // Example: null, "" or "null" each return "", while "Li" returns "Li"; unlike getNmPi,
            // a null reference never comes back from here.
            if (StrUtils.isEmpty(nmDoctor) || "null".equals(nmDoctor)) {
                return "";
            }
            return nmDoctor;
        }

        public void setNmDoctor(String nmDoctor) {
            this.nmDoctor = nmDoctor;
        }

        public String getIdDoctor() {
            return idDoctor;
        }

        public void setIdDoctor(String idDoctor) {
            this.idDoctor = idDoctor;
        }
    }


}
