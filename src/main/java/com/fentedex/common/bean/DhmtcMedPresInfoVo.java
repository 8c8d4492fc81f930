/*
 * Holds one prescription record as a mutable data object: patient, visit and prescription fields,
 * plus two nested lists. One list holds diagnosis entries as AddDiagnoseVo and the other holds
 * DoctorsRequestVo items. Each field has a plain getter and setter, with no validation or derived
 * values. The getters return the stored list references themselves, so changes made through a
 * returned list show up in this object. Strings default to null, and the ints age and verNo
 * default to 0 until set.
 */
package com.fentedex.common.bean;

import java.util.List;

public class DhmtcMedPresInfoVo {
    /**
     * Kept beside the record data so one object can carry either content or a description text;
     * nothing here checks which one is set.
     */
    private String errorDes;
    private int verNo;

    private String addrPre;
    /**
     * A primitive, so an age that was never set reads as 0 and looks the same as a real 0.
     */
    private int age;
    private String comTele;
    private String dtmMed;
    private String dtmPres;

    private String idMedService;
    private String idMedpres;

    private String nmDeptPhy;
    private String nmPern;
    private String nmSex;

    private String sdSex;
    private String mainChief;

    private String idMroup;
    private String idPerform;

    private String idPernMed;

    private String presNo;//处方编号
    private String sdDept2;//就诊科室类别
    private String sdStatusPres;//处方状态

    /**
     * Null until setDhmtcMedDiagInfoVOList is called; callers should check for null before
     * iterating.
     */
    private List<AddDiagnoseVo> dhmtcMedDiagInfoVOList;

    /**
     * Like the diagnosis list, this reference is stored as given and starts as null.
     */
    private List<DoctorsRequestVo> dhmtcMedOrdPresInfoVOList;

    public String getAddrPre() {
        return addrPre;
    }

    public void setAddrPre(String addrPre) {
        this.addrPre = addrPre;
    }


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getDtmMed() {
        return dtmMed;
    }

    public void setDtmMed(String dtmMed) {
        this.dtmMed = dtmMed;
    }

    public String getDtmPres() {
        return dtmPres;
    }

    public void setDtmPres(String dtmPres) {
        this.dtmPres = dtmPres;
    }


    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }



    public String getNmDeptPhy() {
        return nmDeptPhy;
    }

    public void setNmDeptPhy(String nmDeptPhy) {
        this.nmDeptPhy = nmDeptPhy;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }



    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getMainChief() {
        return mainChief;
    }

    public void setMainChief(String mainChief) {
        this.mainChief = mainChief;
    }



    public String getIdMroup() {
        return idMroup;
    }

    public void setIdMroup(String idMroup) {
        this.idMroup = idMroup;
    }

    public String getIdPerform() {
        return idPerform;
    }

    public void setIdPerform(String idPerform) {
        this.idPerform = idPerform;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public String getSdStatusPres() {
        return sdStatusPres;
    }

    public void setSdStatusPres(String sdStatusPres) {
        this.sdStatusPres = sdStatusPres;
    }


    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * Returns the same list instance that was stored, so adding or removing items changes this
     * object's data.
     */
    public List<AddDiagnoseVo> getDhmtcMedDiagInfoVOList() {
        return dhmtcMedDiagInfoVOList;
    }

    public void setDhmtcMedDiagInfoVOList(List<AddDiagnoseVo> dhmtcMedDiagInfoVOList) {
        this.dhmtcMedDiagInfoVOList = dhmtcMedDiagInfoVOList;
    }

    /**
     * Also returns the stored reference rather than a copy.
     */
    public List<DoctorsRequestVo> getDhmtcMedOrdPresInfoVOList() {
        return dhmtcMedOrdPresInfoVOList;
    }

    public void setDhmtcMedOrdPresInfoVOList(List<DoctorsRequestVo> dhmtcMedOrdPresInfoVOList) {
        this.dhmtcMedOrdPresInfoVOList = dhmtcMedOrdPresInfoVOList;
    }
}
