/*
 * Holds one screening record with the resident, employee, hospital and business-stage details
 * attached, as get/set properties with no logic. Phone, employee name and resident name each
 * appear three times: as a plain value, an md5 value and a sect value. The class keeps all three
 * as independent strings and computes no hash or encoded form, so whoever fills the object must
 * keep them consistent. The int fields age, fgSuspect and verNo read 0 until set, and every String
 * reads null.
 */
package com.fentedex.moudle_patient.bean;

public class HistoryScreenRecordVo {
    /**
     * 居民年龄
     */
    private int age;
    /**
     * 居民 - 出生日期
     */
    private String bod;

    /**
     * 空腹或餐后 OGTT
     */
    private String cdBdmd;
    /**
     * 业务阶段 - 编码
     */
    private String cdDynBizSd;
    /**
     * 医院 - 编码
     */
    private String cdHospital;
    /**
     * 确认结果（筛查可疑类型）
     */
    private String cdTet;
    /**
     * 手机 - 联系电话
     */
    private String comTele;
    /**
     * 手机 - 联系电话 md5
     */
    private String comTeleMd5;
    /**
     * 手机 - 联系电话(加密字段)
     */
    private String comTeleSect;
    /**
     * 新增日期
     */
    private String dtmCrt;
    /**
     * 修改日期
     */
    private String dtmEdt;
    /**
     * 筛查日期
     */
    private String dtmScreen;
    /**
     * 是否可疑标志
     */
    private int fgSuspect;
    /**
     * 账户 - 用户id
     */
    private String idAccount;
    /**
     * 员工 - id
     */
    private String idEmp;
    /**
     * 居民 - 主键id
     */
    private String idPern;
    /**
     * 筛查记录 - 筛查id
     */
    private String idScreenRecord;
    /**
     * 业务阶段 - 名称
     */
    private String nmDynBizSd;
    /**
     * 员工 - 用户名
     */
    private String nmEmp;
    /**
     * 员工 - 用户名 MD5
     */
    private String nmEmpMd5;
    /**
     * 员工 - 用户名(加密字段)
     */
    private String nmEmpSect;
    /**
     * 医院名字
     */
    private String nmHospital;
    /**
     * 姓名
     */
    private String nmPern;
    /**
     * 居民姓名 MD5
     */
    private String nmPernMd5;
    /**
     * 姓名(加密字段)
     */
    private String nmPernSect;
    /**
     * 居民 - 居民性别
     */
    private String nmSex;
    /**
     * 筛查结果
     */
    private String resultScreen;
    /**
     * 居民 - 居民 - 性别id
     */
    private String sdSex;
    /**
     * 乡镇sect
     */
    private String sectNo;
    /**
     * 版本
     */
    private int verNo;
    /**
     * 手机 - 联系电话 省份
     */
    private String phoneRg;
    /**
     * age is stored as given and is not worked out from bod, so the two can differ.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    /**
     * cdBdmd, cdTet and cdDynBizSd are code strings held verbatim; no lookup here turns a code
     * into its name.
     */
    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    /**
     * cdDynBizSd and nmDynBizSd are set separately, so changing the code does not refresh the
     * name.
     */
    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    /**
     * cdHospital and nmHospital are likewise independent; setting one leaves the other untouched.
     */
    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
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

    /**
     * Returns whatever string was stored. The class does not compute it from comTele, so a changed
     * phone leaves a stale value here unless the caller also resets it.
     */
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

    /**
     * dtmCrt, dtmEdt and dtmScreen are raw strings; none is stamped automatically when the object
     * is created or changed.
     */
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

    public String getDtmScreen() {
        return dtmScreen;
    }

    public void setDtmScreen(String dtmScreen) {
        this.dtmScreen = dtmScreen;
    }

    /**
     * fgSuspect is an int rather than a boolean, so any number is accepted; an unset value reads
     * 0.
     */
    public int getFgSuspect() {
        return fgSuspect;
    }

    public void setFgSuspect(int fgSuspect) {
        this.fgSuspect = fgSuspect;
    }

    /**
     * idAccount, idEmp, idPern and idScreenRecord are independent identifier strings; no method
     * checks them for null or uniqueness.
     */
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

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdScreenRecord() {
        return idScreenRecord;
    }

    public void setIdScreenRecord(String idScreenRecord) {
        this.idScreenRecord = idScreenRecord;
    }

    public String getNmDynBizSd() {
        return nmDynBizSd;
    }

    public void setNmDynBizSd(String nmDynBizSd) {
        this.nmDynBizSd = nmDynBizSd;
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

    public String getNmHospital() {
        return nmHospital;
    }

    public void setNmHospital(String nmHospital) {
        this.nmHospital = nmHospital;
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

    /**
     * resultScreen is held exactly as supplied; nothing ties it to fgSuspect or cdTet.
     */
    public String getResultScreen() {
        return resultScreen;
    }

    public void setResultScreen(String resultScreen) {
        this.resultScreen = resultScreen;
    }

    /**
     * sdSex and nmSex are separate strings; this class has no mapping between them.
     */
    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    /**
     * sectNo is a separate field from the Sect-suffixed values and is not used to produce them.
     */
    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    /**
     * verNo is copied in and out as-is; nothing here increases it when other setters run.
     */
    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * phoneRg is not derived from comTele; it keeps whatever value the setter last received.
     */
    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }
}
