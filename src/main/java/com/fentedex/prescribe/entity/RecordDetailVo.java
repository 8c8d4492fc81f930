/*
 * Mutable holder for one follow-up record, with private fields and plain getters and setters. It
 * also holds a list of AddDiagnoseVo entries and one nested DisposeBean value. No method
 * validates, converts or derives anything. Setters store references without copying, so a list or
 * object passed in stays shared with the caller.
 */
package com.fentedex.prescribe.entity;

import com.fentedex.common.bean.AddDiagnoseVo;

import java.util.List;

/**
 *  复诊病历详情
 */

public class RecordDetailVo {

    private String assiDesc;
    private String comTele;
    /**
     * An int flag that defaults to 0, so an unset flag reads the same as an explicit 0.
     */
    private int fgModifyMedDiag;
    /**
     * 诊断列表
     */
    private List<AddDiagnoseVo> dhmtcMedDiagInfoVOList;

    private String addrPre;
    /**
     * 所属医院
     */
    private String cdHospital;
    private String diseasePres;
    /**
     * Held by reference; getDispose returns the same object, or null if it was never set.
     */
    private DisposeBean dispose;
    private String dtmMed;
    private String healthGuidance;
    /**
     * 过敏史
     */
    private String hisAllergy;
    /**
     * 家族史
     */
    private String hisFamily;
    /**
     * 婚育史
     */
    private String hisMari;
    private String hisPsnal;
    private String idEmp;
    private String idMroup;
    private String idPernMed;
    /**
     * 主诉
     */
    private String mainChief;
    private String medicalNo;
    private String nmDept1;
    private String nmDept2;
    /**
     * 接诊医师
     */
    private String nmEmp;
    private String nmHospital;
    /**
     * 用户姓名
     */
    private String nmPern;
    private String nmSex;
    /**
     * 过往病史
     */
    private String pastDisese;
    /**
     * 检查参考, 检验检查结果
     */
    private String phyExam;
    private String pvNo;
    private String remark;
    /**
     * Each code field, such as sdDept1, sdDept2 or cdSex, sits beside a name field set separately.
     * Nothing here keeps a code and its name aligned.
     */
    private String sdDept1;
    private String sdDept2;
    /**
     * verNo is a plain int; this class never compares or increments it.
     */
    private int verNo;
    /**
     * age is an int that defaults to 0 and only reads correctly together with ageUnit. Nothing
     * checks that both were set.
     */
    private int age;
    private String ageUnit;
    private String cdSex;

    /**
     * The getters follow a different order from the field declarations, which has no effect on
     * behaviour.
     */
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

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public String getAssiDesc() {
        return assiDesc;
    }

    public void setAssiDesc(String assiDesc) {
        this.assiDesc = assiDesc;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    public String getDiseasePres() {
        return diseasePres;
    }

    public void setDiseasePres(String diseasePres) {
        this.diseasePres = diseasePres;
    }

    public DisposeBean getDispose() {
        return dispose;
    }

    public void setDispose(DisposeBean dispose) {
        this.dispose = dispose;
    }

    public String getDtmMed() {
        return dtmMed;
    }

    public void setDtmMed(String dtmMed) {
        this.dtmMed = dtmMed;
    }

    public String getHealthGuidance() {
        return healthGuidance;
    }

    public void setHealthGuidance(String healthGuidance) {
        this.healthGuidance = healthGuidance;
    }

    public String getHisAllergy() {
        return hisAllergy;
    }

    public void setHisAllergy(String hisAllergy) {
        this.hisAllergy = hisAllergy;
    }

    public String getHisFamily() {
        return hisFamily;
    }

    public void setHisFamily(String hisFamily) {
        this.hisFamily = hisFamily;
    }

    public String getHisMari() {
        return hisMari;
    }

    public void setHisMari(String hisMari) {
        this.hisMari = hisMari;
    }

    public String getHisPsnal() {
        return hisPsnal;
    }

    public void setHisPsnal(String hisPsnal) {
        this.hisPsnal = hisPsnal;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdMroup() {
        return idMroup;
    }

    public void setIdMroup(String idMroup) {
        this.idMroup = idMroup;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getMainChief() {
        return mainChief;
    }

    public void setMainChief(String mainChief) {
        this.mainChief = mainChief;
    }

    public String getMedicalNo() {
        return medicalNo;
    }

    public void setMedicalNo(String medicalNo) {
        this.medicalNo = medicalNo;
    }

    public String getNmDept1() {
        return nmDept1;
    }

    public void setNmDept1(String nmDept1) {
        this.nmDept1 = nmDept1;
    }

    public String getNmDept2() {
        return nmDept2;
    }

    public void setNmDept2(String nmDept2) {
        this.nmDept2 = nmDept2;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmHospital() {
        return nmHospital;
    }

    public void setNmHospital(String nmHospital) {
        this.nmHospital = nmHospital;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getPastDisese() {
        return pastDisese;
    }

    public void setPastDisese(String pastDisese) {
        this.pastDisese = pastDisese;
    }

    public String getPhyExam() {
        return phyExam;
    }

    public void setPhyExam(String phyExam) {
        this.phyExam = phyExam;
    }

    public String getPvNo() {
        return pvNo;
    }

    public void setPvNo(String pvNo) {
        this.pvNo = pvNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public int getFgModifyMedDiag() {
        return fgModifyMedDiag;
    }

    public void setFgModifyMedDiag(int fgModifyMedDiag) {
        this.fgModifyMedDiag = fgModifyMedDiag;
    }

    /**
     * Returns the stored list itself, so a caller who adds or removes entries changes this record.
     * The result is null if the list was never set.
     */
    public List<AddDiagnoseVo> getDhmtcMedDiagInfoVOList() {
        return dhmtcMedDiagInfoVOList;
    }

    /**
     * Keeps the passed list as is, so later changes the caller makes to it show through here.
     */
    public void setDhmtcMedDiagInfoVOList(List<AddDiagnoseVo> dhmtcMedDiagInfoVOList) {
        this.dhmtcMedDiagInfoVOList = dhmtcMedDiagInfoVOList;
    }
}
