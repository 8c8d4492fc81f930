/*
 * Holds one outpatient medical record as a mutable bean. It carries identifying numbers, patient
 * sex and age, history and examination texts, hospital and department fields, a version number and
 * a list of diagnosis entries. Every getter returns its field and every setter overwrites it with
 * no checks, conversion or copying, so the object is only as consistent as the code that fills it.
 * No constructor is declared, so a new instance has its String and list fields null and its two
 * int fields 0. There is no equals, hashCode or toString override, so two records with equal
 * fields still compare unequal.
 */
package com.fentedex.prescribe.entity;

import com.fentedex.common.bean.AddDiagnoseVo;

import java.util.List;

/**
 * 门诊病历
 */
public class MedicRecordDetailVo {
    private String  medicalNo  ;
    private  String  pvNo;
    private  String  idMroup ;
    private  String  nmSex;
    private  String  addrPre;
    /**
     * Age is a primitive int paired with the free-text ageUnit below. An age never set reads as 0,
     * which cannot be told apart from a real 0, and nothing here checks that the unit fits the
     * number.
     */
    private  int age;
    private  String  ageUnit ;
    private  String  assiDesc;
    private  String cdHospital;
    /**
     * cdSex sits beside the text nmSex with nothing tying them together, so setting one leaves the
     * other as it was.
     */
    private  String  cdSex;
    private  String  diseasePres;
    private  String  dispose;
    /**
     * dtmMed is kept as a String, so no parsing or format check happens here; any format rules are
     * left to the code that writes and reads it.
     */
    private  String  dtmMed;
    private  String  healthGuidance;
    private  String  hisAllergy;
    private  String  hisFamily;
    private  String  hisMari;
    private  String  hisPsnal;
    private  String  idEmp;
    private  String  idPernMed;
    private  String  mainChief;
    /**
     * The department fields come in numbered pairs, nmDept1 with sdDept1 and nmDept2 with sdDept2.
     * Each member of a pair is set on its own, so the two can fall out of step.
     */
    private  String  nmDept1;
    private  String  nmDept2;
    private  String  nmEmp;
    private  String  nmHospital;
    private  String  pastDisese;
    private  String  phyExam;
    private  String  remark;
    private  String  sdDept1;
    private  String  sdDept2;
    private int verNo;

    /**
     * setDhmtcMedDiagInfoVOList stores the reference it is given, and the getter hands back that
     * same reference. Adding to or clearing the returned list therefore changes this record, and
     * an unset list reads as null rather than empty.
     */
    private List<AddDiagnoseVo> dhmtcMedDiagInfoVOList;

    public String getAddrPre(){
        return addrPre;
    }

    public void setAddrPre(String addrPre){
        this.addrPre = addrPre;
    }

    public int getAge(){
        return age;
    }

    /**
     * Any int is accepted, including negatives; no range check is made.
     */
    public void setAge(int age){
        this.age = age;
    }


    public String getAgeUnit(){
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit){
        this.ageUnit = ageUnit;
    }

    public String getAssiDesc(){
        return assiDesc;
    }

    public void setAssiDesc(String assiDesc){
        this.assiDesc = assiDesc;
    }


    public String getCdHospital(){
        return cdHospital;
    }

    public void setCdHospital(String cdHospital){
        this.cdHospital = cdHospital;
    }

    public String getCdSex(){
        return cdSex;
    }

    public void setCdSex(String cdSex){
        this.cdSex = cdSex;
    }

    public String getDiseasePres(){
        return diseasePres;
    }

    public void setDiseasePres(String diseasePres){
        this.diseasePres = diseasePres;
    }

    public String getDispose(){
        return dispose;
    }

    public void setDispose(String dispose){
        this.dispose = dispose;
    }

    public String getDtmMed(){
        return dtmMed;
    }

    public void setDtmMed(String dtmMed){
        this.dtmMed = dtmMed;
    }


    public String getHealthGuidance(){
        return healthGuidance;
    }

    public void setHealthGuidance(String healthGuidance){
        this.healthGuidance = healthGuidance;
    }

    public String getHisAllergy(){
        return hisAllergy;
    }

    public void setHisAllergy(String hisAllergy){
        this.hisAllergy = hisAllergy;
    }

    public String getHisFamily(){
        return hisFamily;
    }

    public void setHisFamily(String hisFamily){
        this.hisFamily = hisFamily;
    }

    public String getHisMari(){
        return hisMari;
    }

    public void setHisMari(String hisMari){
        this.hisMari = hisMari;
    }


    public String getHisPsnal(){
        return hisPsnal;
    }

    public void setHisPsnal(String hisPsnal){
        this.hisPsnal = hisPsnal;
    }

    public String getIdEmp(){
        return idEmp;
    }

    public void setIdEmp(String idEmp){
        this.idEmp = idEmp;
    }

    public String getIdMroup(){
        return idMroup;
    }

    public void setIdMroup(String idMroup){
        this.idMroup = idMroup;
    }

    public String getIdPernMed(){
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed){
        this.idPernMed = idPernMed;
    }

    public String getMainChief(){
        return mainChief;
    }

    public void setMainChief(String mainChief){
        this.mainChief = mainChief;
    }

    public String getMedicalNo(){
        return medicalNo;
    }

    public void setMedicalNo(String medicalNo){
        this.medicalNo = medicalNo;
    }

    public String getNmDept1(){
        return nmDept1;
    }

    public void setNmDept1(String nmDept1){
        this.nmDept1 = nmDept1;
    }

    public String getNmDept2(){
        return nmDept2;
    }

    public void setNmDept2(String nmDept2){
        this.nmDept2 = nmDept2;
    }

    public String getNmEmp(){
        return nmEmp;
    }

    public void setNmEmp(String nmEmp){
        this.nmEmp = nmEmp;
    }

    public String getNmHospital(){
        return nmHospital;
    }

    public void setNmHospital(String nmHospital){
        this.nmHospital = nmHospital;
    }

    public String getNmSex(){
        return nmSex;
    }

    public void setNmSex(String nmSex){
        this.nmSex = nmSex;
    }

    public String getPastDisese(){
        return pastDisese;
    }

    public void setPastDisese(String pastDisese){
        this.pastDisese = pastDisese;
    }

    public String getPhyExam(){
        return phyExam;
    }

    public void setPhyExam(String phyExam){
        this.phyExam = phyExam;
    }

    public String getPvNo(){
        return pvNo;
    }

    public void setPvNo(String pvNo){
        this.pvNo = pvNo;
    }

    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getSdDept1(){
        return sdDept1;
    }

    public void setSdDept1(String sdDept1){
        this.sdDept1 = sdDept1;
    }

    public String getSdDept2(){
        return sdDept2;
    }

    public void setSdDept2(String sdDept2){
        this.sdDept2 = sdDept2;
    }

    public int getVerNo(){
        return verNo;
    }

    public void setVerNo(int verNo){
        this.verNo = verNo;
    }

    /**
     * Under JavaBeans naming this accessor pair exposes the property dhmtcMedDiagInfoVOList.
     * Renaming either method changes the property name seen by anything that works through bean
     * accessors.
     */
    public List<AddDiagnoseVo> getDhmtcMedDiagInfoVOList() {
        return dhmtcMedDiagInfoVOList;
    }

    public void setDhmtcMedDiagInfoVOList(List<AddDiagnoseVo> dhmtcMedDiagInfoVOList) {
        this.dhmtcMedDiagInfoVOList = dhmtcMedDiagInfoVOList;
    }
}
