/*
 * Full record of one screening invitation, carrying patient details, initiator details, visit
 * scheduling, state and audit fields. The phone number, initiator name and patient name each
 * appear as three separate strings: a plain field, an ...Md5 field and a ...Sect field. No code
 * here links these three, so setting one leaves the other two unchanged. Only age and verNo are
 * ints; every other field is a string. Every member is a trivial getter/setter pair with no
 * checks.
 */
package com.fentedex.moudle_patient.bean;

/**添加筛查邀请
 */
public class AddScreenApplyVo {

    /**
     * Stored separately from bod; nothing here derives one from the other, so they can disagree.
     */
    private int age;//年龄
    private String bod;//出生年月日
    private String cdBdmd;//床位
    /**
     * cdHospital and cdHospitalScr are two independent strings; neither is filled from the other.
     */
    private String cdHospital;//科室ID
    private String cdHospitalScr;//科室编码
    private String cdTet;//病区编码
    private String comTele;//联系方式
    /**
     * Part of the comTele trio; its setter writes only this field.
     */
    private String comTeleMd5;
    private String comTeleSect;//密文
    /**
     * Creation and edit times are plain strings with no parsing or ordering check.
     */
    private String dtmCrt;//创建时间
    private String dtmEdt;//修改时间
    private String dtmMeet;//约定随访时间
    private String dtmPerformance;//显示时间
    private String idAccount;//记录创建人业务数据权限标识
    /**
     * idBizScr and idMeet are distinct ids and are never copied into each other.
     */
    private String idBizScr;//业务主键
    private String idEmp;//医生id
    private String idMeet;//id
    private String idPern;//申请人id
    private String meetDes;//就诊说明
    private String meetReason;//随访原因
    private String meetResult;//随访结果
    /**
     * State is text, so any check must compare strings with equals.
     */
    private String meetState;//随访状态
    private String nmEmp;//发起人姓名
    /**
     * Set independently of nmEmp and nmEmpSect, like the phone trio.
     */
    private String nmEmpMd5;
    private String nmEmpSect;//发起人密文
    private String nmPern;//患者名字
    /**
     * Same pattern for the patient name: nmPern, nmPernMd5 and nmPernSect are written separately.
     */
    private String nmPernMd5;
    private String nmPernSect;//患者姓名密文
    private String nmSex;//性别
    /**
     * Coded value, while nmSex beside it holds display text; the two are not synchronized.
     */
    private String sdMeet;//随访目标code
    private String sdSex;//患者性别code

    private String sectNo;

    /**
     * An int that reads 0 when never set.
     */
    private int verNo;

    public int getAge() {
        return age;
    }

    /**
     * Stores any int, including negatives; no range check is applied.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getCdHospitalScr() {
        return cdHospitalScr;
    }

    public void setCdHospitalScr(String cdHospitalScr) {
        this.cdHospitalScr = cdHospitalScr;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTeleMd5() {
        return comTeleMd5;
    }

    public void setComTeleMd5(String comTeleMd5) {
        this.comTeleMd5 = comTeleMd5;
    }

    public String getComTeleSect() {
        return comTeleSect;
    }

    public void setComTeleSect(String comTeleSect) {
        this.comTeleSect = comTeleSect;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getDtmMeet() {
        return dtmMeet;
    }

    public void setDtmMeet(String dtmMeet) {
        this.dtmMeet = dtmMeet;
    }

    public String getDtmPerformance() {
        return dtmPerformance;
    }

    public void setDtmPerformance(String dtmPerformance) {
        this.dtmPerformance = dtmPerformance;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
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

    public String getIdMeet() {
        return idMeet;
    }

    public void setIdMeet(String idMeet) {
        this.idMeet = idMeet;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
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

    public String getMeetResult() {
        return meetResult;
    }

    public void setMeetResult(String meetResult) {
        this.meetResult = meetResult;
    }

    public String getMeetState() {
        return meetState;
    }

    public void setMeetState(String meetState) {
        this.meetState = meetState;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmEmpMd5() {
        return nmEmpMd5;
    }

    public void setNmEmpMd5(String nmEmpMd5) {
        this.nmEmpMd5 = nmEmpMd5;
    }

    public String getNmEmpSect() {
        return nmEmpSect;
    }

    public void setNmEmpSect(String nmEmpSect) {
        this.nmEmpSect = nmEmpSect;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmPernMd5() {
        return nmPernMd5;
    }

    public void setNmPernMd5(String nmPernMd5) {
        this.nmPernMd5 = nmPernMd5;
    }

    public String getNmPernSect() {
        return nmPernSect;
    }

    public void setNmPernSect(String nmPernSect) {
        this.nmPernSect = nmPernSect;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdMeet() {
        return sdMeet;
    }

    public void setSdMeet(String sdMeet) {
        this.sdMeet = sdMeet;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public int getVerNo() {
        return verNo;
    }

    /**
     * Stores the value unchanged; nothing here increments or compares it.
     */
    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
