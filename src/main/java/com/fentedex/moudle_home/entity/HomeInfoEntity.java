/*
 * Models the home-page detail response returned by both getHomeInfo calls. It groups the data into
 * nested static beans for patient statistics, base info, the doctor's profile, audit entries, IM
 * data and service entries, plus a red-dot count map and a message list. Most members are plain
 * accessors, but realNameStatus, isTopThreeHospitals, ServiceInfoBean.getFgShelfStatus and the two
 * PatientData rate getters compute a value instead of returning the field. Many accessor names
 * differ from the field they read, and msgList and PatientData have getters only, so their values
 * can arrive only through direct field population.
 */
package com.fentedex.moudle_home.entity;

import com.fentedex.common.bean.DocOrgItemVo;

import java.util.List;
import java.util.Map;

public class HomeInfoEntity {


    private PatientData patientData;

    private BaseInfoBean baseInfo;
    private DinfoBean dinfo;
    private List<AuditInfoBean> auditInfo;
    private ThirdInfoBean thirdInfo;
    private List<ServiceInfoBean> serviceInfo;

    /**
     * The values are boxed Integers: a missing key returns null from the map, and unboxing that
     * null into an int throws NullPointerException.
     */
    private Map<String, Integer> doctorRedDotVO;
    /** The latest messages, shown in turn on the home screen. */
    private List<CarouselMsgEntity> msgList;

    /**
     * No setter exists, so this list stays null unless something writes the field directly.
     */
    public List<CarouselMsgEntity> getMsgList() {
        return msgList;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public DinfoBean getDinfo() {
        return dinfo;
    }

    public void setDinfo(DinfoBean dinfo) {
        this.dinfo = dinfo;
    }

    public List<AuditInfoBean> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    public ThirdInfoBean getThirdInfo() {
        return thirdInfo;
    }

    public void setThirdInfo(ThirdInfoBean thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public List<ServiceInfoBean> getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(List<ServiceInfoBean> serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * Exposes doctorRedDotVO under the name reddot; the getter and setter names do not match the
     * field.
     */
    public Map<String, Integer> getReddot() {
        return doctorRedDotVO;
    }

    public void setReddot(Map<String, Integer> doctorRedDotVO) {
        this.doctorRedDotVO = doctorRedDotVO;
    }

    public PatientData getPatientData() {
        return patientData;
    }

    public void setPatientData(PatientData patientData) {
        this.patientData = patientData;
    }

    public static class BaseInfoBean {

        private String customerSerTel;

        public String getCustomerSerTel() {
            return customerSerTel;
        }

        public void setCustomerSerTel(String customerSerTel) {
            this.customerSerTel = customerSerTel;
        }
    }

    /**
     * Most fields are strings; fgCertify, fgIdtstatus, fgSpecial and sdDuty are ints and fgJoinOrg
     * is a boolean, so these read 0 or false when the response omits them.
     */
    public static class DinfoBean {
        //头像
        private String avator;
        //所属医院
        private String cdHospital;
        //性别数据字典cd
        private String sdSex;
        //团队签名图片路径
        private String cdSign;
        private int fgCertify;
        //实名认证状态，2 为实名认证通过
        private int fgIdtstatus;
        private boolean fgJoinOrg;
        private int fgSpecial;
        //医生账号
        private String idAccount;
        //平台的医生id
        private String idEmp;
        //一级科室名称(string)
        private String naSdDept1;
        //二级科室名称
        private String naSdDept2;
        //职务(string)
        private String naSdDuty;
        //职称(string)
        private String naSdTitle;
        //医生名
        private String nmEmp;
        //所属医院(string)
        private String naCdHospital;
        //性别(string)
        private String nmSex;
        //一级科室字典(string)
        private String sdDept1;
        //二级科室
        private String sdDept2;
        //职务
        private int sdDuty;
        //职称
        private String sdTitle;


        private String idOrg;

        /**
         * 医院层级，12 代表前三甲
         */
        private String sdHospitalCls;

        private List<DocOrgItemVo> docOrgItemViewVOList;


        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getCdHospital() {
            return cdHospital;
        }

        public void setCdHospital(String cdHospital) {
            this.cdHospital = cdHospital;
        }

        /**
         * Returns sdSex under the name CdSex; setCdSex writes the same field.
         */
        public String getCdSex() {
            return sdSex;
        }

        public void setCdSex(String cdSex) {
            this.sdSex = cdSex;
        }

        public String getCdSign() {
            return cdSign;
        }

        public void setCdSign(String cdSign) {
            this.cdSign = cdSign;
        }

        public int getFgCertify() {
            return fgCertify;
        }

        public void setFgCertify(int fgCertify) {
            this.fgCertify = fgCertify;
        }


        /**
         * Returns the raw status code; realNameStatus below gives the yes/no answer.
         */
        public int getFgIdtstatus() {
            return fgIdtstatus;
        }

        /**
         * @return 2已认证，否则未认证
         */
        public boolean realNameStatus() {
            // Only the value 2 counts as verified: 2 gives true, while 0 (the default when
            // absent), 1 or any other value gives false.
            return fgIdtstatus == 2;
        }


        public void setFgIdtstatus(int fgIdtstatus) {
            this.fgIdtstatus = fgIdtstatus;
        }

        public boolean isFgJoinOrg() {
            return fgJoinOrg;
        }

        public void setFgJoinOrg(boolean fgJoinOrg) {
            this.fgJoinOrg = fgJoinOrg;
        }

        public int getFgSpecial() {
            return fgSpecial;
        }

        public void setFgSpecial(int fgSpecial) {
            this.fgSpecial = fgSpecial;
        }

        public String getIdAccount() {
            return idAccount;
        }

        public void setIdAccount(String idAccount) {
            this.idAccount = idAccount;
        }

        public String getIdEmp() {
            return idEmp;
        }

        public void setIdEmp(String idEmp) {
            this.idEmp = idEmp;
        }

        /**
         * getNaDept1/setNaDept1 read and write naSdDept1, and getNaTitle/setNaTitle below do the
         * same for naSdTitle.
         */
        public String getNaDept1() {
            return naSdDept1;
        }

        public void setNaDept1(String naDept1) {
            this.naSdDept1 = naDept1;
        }

        public String getNaDept2() {
            return naSdDept2;
        }

        public void setNaDept2(String naDept2) {
            this.naSdDept2 = naDept2;
        }

        public String getNaSdDuty() {
            return naSdDuty;
        }

        public void setNaSdDuty(String naSdDuty) {
            this.naSdDuty = naSdDuty;
        }

        public String getNaTitle() {
            return naSdTitle;
        }

        public void setNaTitle(String naTitle) {
            this.naSdTitle = naTitle;
        }

        public String getNmEmp() {
            return nmEmp;
        }

        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        /**
         * Reads naCdHospital, following the same pattern as DoctorTeamEntity.
         */
        public String getNmHospital() {
            return naCdHospital;
        }

        public void setNmHospital(String nmHospital) {
            this.naCdHospital = nmHospital;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }

        public String getSdDept1() {
            return sdDept1;
        }

        public void setSdDept1(String sdDept1) {
            this.sdDept1 = sdDept1;
        }

        public String getSdDept2() {
            return sdDept2;
        }

        public void setSdDept2(String sdDept2) {
            this.sdDept2 = sdDept2;
        }

        /**
         * sdDuty is an int while the related sdTitle is a String, so the two codes cannot be
         * compared directly.
         */
        public int getSdDuty() {
            return sdDuty;
        }

        public void setSdDuty(int sdDuty) {
            this.sdDuty = sdDuty;
        }

        public String getSdTitle() {
            return sdTitle;
        }

        public void setSdTitle(String sdTitle) {
            this.sdTitle = sdTitle;
        }

        public String getIdOrg() {
            return idOrg;
        }

        public void setIdOrg(String idOrg) {
            this.idOrg = idOrg;
        }

        public String getSdHospitalCls() {
            return sdHospitalCls;
        }

        public void setSdHospitalCls(String sdHospitalCls) {
            this.sdHospitalCls = sdHospitalCls;
        }

        /**
         * 判断是不是前三甲
         */
        public boolean isTopThreeHospitals() {
            // Putting the constant first makes a null sdHospitalCls return false instead of
            // throwing; only the exact string 12 matches, so "012" or " 12" do not.
            return "12".equals(sdHospitalCls);
        }

        /**
         * Exposes docOrgItemViewVOList, which is null if the response had none.
         */
        public List<DocOrgItemVo> getDocOrgList() {
            return docOrgItemViewVOList;
        }

        public void setDocOrgList(List<DocOrgItemVo> docOrgItemViewVOList) {
            this.docOrgItemViewVOList = docOrgItemViewVOList;
        }
    }

    /**
     * fgAdt is kept as a String, unlike the int flags elsewhere in this response.
     */
    public static class AuditInfoBean {

        //审核状态
        private String fgAdt;
        private String cdProcess;

        public String getCdProcess() {
            return cdProcess;
        }

        public void setCdProcess(String cdProcess) {
            this.cdProcess = cdProcess;
        }

        public String getFgAdt() {
            return fgAdt;
        }

        public void setFgAdt(String fgAdt) {
            this.fgAdt = fgAdt;
        }
    }

    /**
     * getImInfo returns null when the response has no imInfo object, so callers need a null check
     * before reading the IM fields.
     */
    public static class ThirdInfoBean {

        private ImInfoBean imInfo;

        public ImInfoBean getImInfo() {
            return imInfo;
        }

        public void setImInfo(ImInfoBean imInfo) {
            this.imInfo = imInfo;
        }

        public static class ImInfoBean {

            /**
             * imAppId defaults to 0 when absent.
             */
            private int imAppId;
            private String imUserIdentifier;
            private String imUserSig;

            public int getImAppId() {
                return imAppId;
            }

            public void setImAppId(int imAppId) {
                this.imAppId = imAppId;
            }

            public String getImUserIdentifier() {
                return imUserIdentifier;
            }

            public void setImUserIdentifier(String imUserIdentifier) {
                this.imUserIdentifier = imUserIdentifier;
            }

            public String getImUserSig() {
                return imUserSig;
            }

            public void setImUserSig(String imUserSig) {
                this.imUserSig = imUserSig;
            }
        }
    }

    public static class ServiceInfoBean {

        private String cdSv;
        private int fgShelfStatus;
        private int price;

        public String getCdSv() {
            return cdSv;
        }

        public void setCdSv(String cdSv) {
            this.cdSv = cdSv;
        }

        /**
         * Converts the int flag to a boolean: 1 gives true, and 0 or any other value gives false.
         * The setter still takes the raw int, so get and set are not symmetric.
         */
        public boolean getFgShelfStatus() {
            return fgShelfStatus == 1;
        }

        public void setFgShelfStatus(int fgShelfStatus) {
            this.fgShelfStatus = fgShelfStatus;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
    /**
     * Getters only: no code here sets these values, and the two rate getters rescale the stored
     * doubles.
     */
    public static class PatientData {

          //总患者
        private int pataient_total;
        //累计新纳入人数
        private int pataient_increased_nm;
        //达标率
        private double pataient_qualified;
        //达标率增幅
        private double pataient_qualified_increased;

        public int getPataient_increased_nm() {
            return pataient_increased_nm;
        }

        // 转为百分数，保留两位小数
        public float getPataient_qualified() {
            // Math.round returns a long, and dividing by a float keeps two decimals: a stored
            // 0.87654 becomes 8765.4, rounds to 8765, then returns 87.65.
            return Math.round(pataient_qualified*100*100)/(float)100;
        }

        public float getPataient_qualified_increased() {
            // Same scaling for the signed increase: -0.05678 becomes -567.8, rounds to -568, and
            // returns -5.68.
            return Math.round(pataient_qualified_increased*100*100)/(float)100;
        }

        public int getPataient_total() {
            return pataient_total;
        }
    }
}
