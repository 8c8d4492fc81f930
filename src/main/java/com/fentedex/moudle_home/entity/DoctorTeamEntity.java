/*
 * Models the team response returned by queryOrgForApp: one DoctorTeamSelfEntity each for orgLocal
 * and orgPar, plus the list orgSubList. querySelfOrgemp returns a bare list of
 * DoctorTeamSelfEntity. The nested class carries the codes, names, counts and flags of a single
 * entry through plain getters and setters with no logic. Several accessors use names that differ
 * from their fields, so code that reads the fields directly and code that uses the accessors see
 * different names for the same value.
 */
package com.fentedex.moudle_home.entity;

import com.jzgx.http.bean.ResBean;

import java.util.List;

public class DoctorTeamEntity {

    /**
     * Any of these three is null when the response omits it, since nothing here assigns a default,
     * so orgSubList can be null rather than empty.
     */
    private DoctorTeamSelfEntity orgLocal;
    private DoctorTeamSelfEntity orgPar;
    private List<DoctorTeamSelfEntity> orgSubList;

    public DoctorTeamSelfEntity getOrgLocal() {
        return orgLocal;
    }

    public void setOrgLocal(DoctorTeamSelfEntity orgLocal) {
        this.orgLocal = orgLocal;
    }

    public DoctorTeamSelfEntity getOrgPar() {
        return orgPar;
    }

    public void setOrgPar(DoctorTeamSelfEntity orgPar) {
        this.orgPar = orgPar;
    }

    public List<DoctorTeamSelfEntity> getOrgSubList() {
        return orgSubList;
    }

    public void setOrgSubList(List<DoctorTeamSelfEntity> orgSubList) {
        this.orgSubList = orgSubList;
    }

    /**
     * Extends ResBean typed on itself, so each entry also carries whatever fields ResBean
     * declares, in addition to its own.
     */
    public static class DoctorTeamSelfEntity extends ResBean<DoctorTeamSelfEntity>{
        private String cdBdmd;
        private String cdOrg;
        private String cdOrgUp;
        private String footName;
        private String headName;
        /**
         * The int counts and tag default to 0 when never set, so an absent count cannot be told
         * apart from a real zero.
         */
        private int countOrg;
        private int countOrgEmp;
        private int countPatient;
        private String idEmp;
        private int tag;
        private String idOrg;
        private String nmEmp;
        private String nmOrg;
        private int sdTitle;
        private String avator;
        private String cdSign;
        private int countEmp;
        private String cdHospital;
        private String naCdHospital;
        /**
         * These four booleans default to false and, like headName, footName and tag, change only
         * through their setters or through whatever fills the fields from the response.
         */
        private boolean isHead;
        private boolean isSelfGroup;
        private boolean isFoot;
        private boolean isOrg;
        private int fgVirtual;

        public String getCdBdmd() {
            return cdBdmd;
        }

        public void setCdBdmd(String cdBdmd) {
            this.cdBdmd = cdBdmd;
        }

        public String getCdOrg() {
            return cdOrg;
        }

        public void setCdOrg(String cdOrg) {
            this.cdOrg = cdOrg;
        }

        public String getCdOrgUp() {
            return cdOrgUp;
        }

        public void setCdOrgUp(String cdOrgUp) {
            this.cdOrgUp = cdOrgUp;
        }

        public int getCountOrg() {
            return countOrg;
        }

        public void setCountOrg(int countOrg) {
            this.countOrg = countOrg;
        }

        public int getCountOrgEmp() {
            return countOrgEmp;
        }

        public void setCountOrgEmp(int countOrgEmp) {
            this.countOrgEmp = countOrgEmp;
        }

        public int getCountPatient() {
            return countPatient;
        }

        public void setCountPatient(int countPatient) {
            this.countPatient = countPatient;
        }

        public String getIdEmp() {
            return idEmp;
        }

        public void setIdEmp(String idEmp) {
            this.idEmp = idEmp;
        }

        public String getIdOrg() {
            return idOrg;
        }

        public void setIdOrg(String idOrg) {
            this.idOrg = idOrg;
        }

        public String getNmEmp() {
            return nmEmp;
        }

        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        public int getSdTitle() {
            return sdTitle;
        }

        public void setSdTitle(int sdTitle) {
            this.sdTitle = sdTitle;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getCdSign() {
            return cdSign;
        }

        public void setCdSign(String cdSign) {
            this.cdSign = cdSign;
        }

        public int getCountEmp() {
            return countEmp;
        }

        public void setCountEmp(int countEmp) {
            this.countEmp = countEmp;
        }

        public String getCdHospital() {
            return cdHospital;
        }

        public void setCdHospital(String cdHospital) {
            this.cdHospital = cdHospital;
        }

        /**
         * Reads naCdHospital: there is no nmHospital field, so the value comes in under the
         * naCdHospital name and goes out through this getter.
         */
        public String getNmHospital() {
            return naCdHospital;
        }

        public void setNmHospital(String nmHospital) {
            this.naCdHospital = nmHospital;
        }

        public String getNmOrg() {
            return nmOrg;
        }

        public void setNmOrg(String nmOrg) {
            this.nmOrg = nmOrg;
        }

        /**
         * isHead uses the isHead/setHead accessor style while isFoot uses getIsFoot/setIsFoot, so
         * call sites must use the exact name each flag has.
         */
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

        public boolean isSelfGroup() {
            return isSelfGroup;
        }

        public void setSelfGroup(boolean selfGroup) {
            isSelfGroup = selfGroup;
        }

        public String getFootName() {
            return footName;
        }

        public void setFootName(String footName) {
            this.footName = footName;
        }

        public boolean getIsFoot() {
            return isFoot;
        }

        public void setIsFoot(boolean isFoot) {
            this.isFoot = isFoot;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public boolean isOrg() {
            return isOrg;
        }

        public void setOrg(boolean org) {
            isOrg = org;
        }

        public int getFgVirtual() {
            return fgVirtual;
        }

        public void setFgVirtual(int fgVirtual) {
            this.fgVirtual = fgVirtual;
        }
    }

}
