/*
 * Holds one diagnosis entry as a mutable data object: fourteen String fields and an int verNo,
 * each with a getter and setter that read or write it as given. Nothing is validated or derived,
 * so a field stays null, or 0 for verNo, until its setter is called. DhmtcMedPresInfoVo in this
 * package keeps a list of these objects under dhmtcMedDiagInfoVOList.
 */
package com.fentedex.common.bean;

/**
 * 诊断
 */

public class AddDiagnoseVo {
    /**
     * The cd/nm pairs (cdDeptDiag and nmDeptDiag, cdDiagMaj and nmDiagMaj, cdDiagtype and
     * nmDiagtype) are separate fields. Setting one does not update the other, so callers must set
     * each pair together.
     */
    private String cdDeptDiag;
    private String cdDiagMaj;
    private String cdDiagtype;
    private String descDiag;
    /**
     * Stored as a String rather than a boolean, so no value set is enforced here and a missing
     * flag reads as null.
     */
    private String fgMain; //主标志
    private String fgMay;//疑似标志
    private String idMedService;
    private String idMeddiag;
    private String idPernMed;
    private String nmDeptDiag;//	字符串	诊断名称
    private String nmDiagMaj;
    private String nmDiagtype;
    private String nmPsnDiag;
    /**
     * A primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int verNo;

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

    public String getNmDiagMaj() {
        return nmDiagMaj;
    }

    public void setNmDiagMaj(String nmDiagMaj) {
        this.nmDiagMaj = nmDiagMaj;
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
