/*
 * Request body for a screening invitation, made of nine string fields with plain accessors and no
 * logic. All of them except intention also appear in AddScreenApplyVo with the same names and
 * types.
 */
package com.fentedex.moudle_patient.bean;

/**添加筛查邀请
 */
public class AddScreenApplyRequestVo {
    private String cdHospital;//筛查机构
    /**
     * Kept as a string; no parsing or format check happens here, so the date format is whatever
     * the caller supplies.
     */
    private String dtmMeet;//约定随访时间
    private String idBizScr;//业务主键
    /**
     * Ids are strings here, unlike the int ids in AddPatSmartEntity.
     */
    private String idEmp;//医生id
    private String idPern;//申请人id
    private String intention;//临床意向
    private String meetDes;//就诊说明
    private String meetReason;//随访原因
    /**
     * A code held as text, so comparisons must use equals rather than ==.
     */
    private String sdMeet;//随访目标code
    public String getCdHospital() {
        return cdHospital;
    }
    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }
    public String getDtmMeet() {
        return dtmMeet;
    }
    public void setDtmMeet(String dtmMeet) {
        this.dtmMeet = dtmMeet;
    }
    public String getIdBizScr() {
        return idBizScr;
    }
    public void setIdBizScr(String idBizScr) {
        this.idBizScr = idBizScr;
    }
    public String getIdEmp() {
        return idEmp;
    }
    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }
    public String getIdPern() {
        return idPern;
    }
    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }
    public String getIntention() {
        return intention;
    }
    public void setIntention(String intention) {
        this.intention = intention;
    }
    public String getMeetDes() {
        return meetDes;
    }
    public void setMeetDes(String meetDes) {
        this.meetDes = meetDes;
    }
    public String getMeetReason() {
        return meetReason;
    }
    public void setMeetReason(String meetReason) {
        this.meetReason = meetReason;
    }
    public String getSdMeet() {
        return sdMeet;
    }
    public void setSdMeet(String sdMeet) {
        this.sdMeet = sdMeet;
    }



}
