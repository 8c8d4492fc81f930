/*
 * Models a doctor group as plain data: one group record paired with a list of member records, each
 * exposed through getters and setters with no logic. The two nested static classes carry the
 * group's own fields and each member's fields, and the outer class only ties one group to its
 * members by holding both. Nothing here checks that members belong to the group, and the stored
 * member count is kept separately, never computed from the member list.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class DocGroupDatails {

    /**
     * The group record; null until the setter is called.
     */
    private DHmtcDoctorGroupBean dHmtcDoctorGroup;
    /**
     * The member list is stored and returned by reference, so changes made through either side's
     * reference show up in both, and it stays null if never set.
     */
    private List<DHmtcGroupMemsBean> dHmtcGroupMems;

    /**
     * Accessor names capitalise the field's leading letter, so the property name they expose
     * differs from the field name in case.
     */
    public DHmtcDoctorGroupBean getDHmtcDoctorGroup() {
        return dHmtcDoctorGroup;
    }

    public void setDHmtcDoctorGroup(DHmtcDoctorGroupBean dHmtcDoctorGroup) {
        this.dHmtcDoctorGroup = dHmtcDoctorGroup;
    }

    public List<DHmtcGroupMemsBean> getDHmtcGroupMems() {
        return dHmtcGroupMems;
    }

    public void setDHmtcGroupMems(List<DHmtcGroupMemsBean> dHmtcGroupMems) {
        this.dHmtcGroupMems = dHmtcGroupMems;
    }

    /**
     * Group-level fields, all strings apart from the member count.
     */
    public static class DHmtcDoctorGroupBean {

        private String idDoctorAccount;
        private String fgCus;
        private String nmGroupDoctor;
        private String groupDoctorIconUrl;
        private String ryId;
        private String decGroupDoctor;
        private String imgGroupDoctor;
        private String commGroupDoctor;
        /**
         * Holds whatever count is assigned; as an int it reads 0 when never set, even if the outer
         * member list has entries.
         */
        private int groupMemCount;

        public String getIdDoctorAccount() {
            return idDoctorAccount;
        }

        public void setIdDoctorAccount(String idDoctorAccount) {
            this.idDoctorAccount = idDoctorAccount;
        }

        public String getNmGroupDoctor() {
            return nmGroupDoctor;
        }

        public void setNmGroupDoctor(String nmGroupDoctor) {
            this.nmGroupDoctor = nmGroupDoctor;
        }

        public String getGroupDoctorIconUrl() {
            return groupDoctorIconUrl;
        }

        public void setGroupDoctorIconUrl(String groupDoctorIconUrl) {
            this.groupDoctorIconUrl = groupDoctorIconUrl;
        }

        public String getRyId() {
            return ryId;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public String getDecGroupDoctor() {
            return decGroupDoctor;
        }

        public void setDecGroupDoctor(String decGroupDoctor) {
            this.decGroupDoctor = decGroupDoctor;
        }

        public String getImgGroupDoctor() {
            return imgGroupDoctor;
        }

        public void setImgGroupDoctor(String imgGroupDoctor) {
            this.imgGroupDoctor = imgGroupDoctor;
        }

        public String getCommGroupDoctor() {
            return commGroupDoctor;
        }

        public void setCommGroupDoctor(String commGroupDoctor) {
            this.commGroupDoctor = commGroupDoctor;
        }

        public int getGroupMemCount() {
            return groupMemCount;
        }

        public void setGroupMemCount(int groupMemCount) {
            this.groupMemCount = groupMemCount;
        }

        public String getFgCus() {
            return fgCus;
        }

        public void setFgCus(String fgCus) {
            this.fgCus = fgCus;
        }
    }

    /**
     * One member entry; its idDoctorAccount has the same field name as the group's, but no code in
     * this class links or compares the two.
     */
    public static class DHmtcGroupMemsBean {

        private String idDoctorAccount;
        private String fgMaster;
        private String ryGroupId;
        private String idDoctorAccountGx;
        private String nmDoc;
        private String headUrlDoc;
        /**
         * Defaults to 0 when never assigned, since it is a primitive int.
         */
        private int noGroup;

        public String getIdDoctorAccount() {
            return idDoctorAccount;
        }

        public void setIdDoctorAccount(String idDoctorAccount) {
            this.idDoctorAccount = idDoctorAccount;
        }

        public String getFgMaster() {
            return fgMaster;
        }

        public void setFgMaster(String fgMaster) {
            this.fgMaster = fgMaster;
        }

        public String getRyGroupId() {
            return ryGroupId;
        }

        public void setRyGroupId(String ryGroupId) {
            this.ryGroupId = ryGroupId;
        }

        public String getIdDoctorAccountGx() {
            return idDoctorAccountGx;
        }

        public void setIdDoctorAccountGx(String idDoctorAccountGx) {
            this.idDoctorAccountGx = idDoctorAccountGx;
        }

        public String getNmDoc() {
            return nmDoc;
        }

        public void setNmDoc(String nmDoc) {
            this.nmDoc = nmDoc;
        }

        public String getHeadUrlDoc() {
            return headUrlDoc;
        }

        public void setHeadUrlDoc(String headUrlDoc) {
            this.headUrlDoc = headUrlDoc;
        }

        public int getNoGroup() {
            return noGroup;
        }

        public void setNoGroup(int noGroup) {
            this.noGroup = noGroup;
        }
    }
}
