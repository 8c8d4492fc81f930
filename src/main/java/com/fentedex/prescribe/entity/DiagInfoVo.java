/*
 * Mutable bean for one diagnosis attached to a patient's record, holding department and type codes
 * with their names, the main and secondary flags, and a version number. Every accessor stores or
 * returns its field unchanged.
 */
package com.fentedex.prescribe.entity;

public class DiagInfoVo {

    /**
     * Each code field pairs with a name field, such as cdDeptDiag with nmDeptDiag and cdDiagtype
     * with nmDiagtype, and the setters do not keep the two in step.
     */
    private String cdDeptDiag; //科室诊断分类编码
    private String cdDiagMaj; //主诊断编码
    private String cdDiagtype; //诊断类别编码
    private String descDiag; //诊断处理描述
    /**
     * Both flags are strings, and this class defines and checks no accepted values for them.
     */
    private String fgMain; //主副诊断标志
    private String fgMay; //主诊断可能标志
    private String idMedService; //服务类别ID
    /**
     * DiagnoseRecordsVo keeps a copy of this id in its own idMeddiag, so that an edited diagnosis
     * can be matched back to this record.
     */
    private String idMeddiag; //诊断信息ID
    private String idPernMed; //患者对象ID
    private String nmDeptDiag; //科室诊断
    private String nmDiagtype; //诊断类别
    private String nmPsnDiag; //诊断医生
    /**
     * This is a primitive int, so a record that never had it set reports version 0.
     * DiagnoseRecordsVo.otherVerNo holds the earlier value of this number.
     */
    private int verNo; //版本号

    public String getCdDeptDiag() {
        return cdDeptDiag;
    }

    public void setCdDeptDiag(String cdDeptDiag) {
        this.cdDeptDiag = cdDeptDiag;
    }

    public String getCdDiagMaj() {
        return cdDiagMaj;
    }

    public void setCdDiagMaj(String cdDiagMaj) {
        this.cdDiagMaj = cdDiagMaj;
    }

    public String getCdDiagtype() {
        return cdDiagtype;
    }

    public void setCdDiagtype(String cdDiagtype) {
        this.cdDiagtype = cdDiagtype;
    }

    public String getDescDiag() {
        return descDiag;
    }

    public void setDescDiag(String descDiag) {
        this.descDiag = descDiag;
    }

    public String getFgMain() {
        return fgMain;
    }

    public void setFgMain(String fgMain) {
        this.fgMain = fgMain;
    }

    public String getFgMay() {
        return fgMay;
    }

    public void setFgMay(String fgMay) {
        this.fgMay = fgMay;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMeddiag() {
        return idMeddiag;
    }

    public void setIdMeddiag(String idMeddiag) {
        this.idMeddiag = idMeddiag;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getNmDeptDiag() {
        return nmDeptDiag;
    }

    public void setNmDeptDiag(String nmDeptDiag) {
        this.nmDeptDiag = nmDeptDiag;
    }

    public String getNmDiagtype() {
        return nmDiagtype;
    }

    public void setNmDiagtype(String nmDiagtype) {
        this.nmDiagtype = nmDiagtype;
    }

    public String getNmPsnDiag() {
        return nmPsnDiag;
    }

    public void setNmPsnDiag(String nmPsnDiag) {
        this.nmPsnDiag = nmPsnDiag;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
