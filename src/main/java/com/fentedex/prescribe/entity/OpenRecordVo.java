/*
 * Holds the record text captured when a service package is opened, as eleven String fields and an
 * int version. Its other fields share their names with fields of MedicRecordDetailVo, but
 * idPerform and scenes appear only here, and the detail record also has fields this one lacks,
 * such as hisAllergy and hisMari. Getters and setters read and overwrite fields with no checks.
 * Strings start as null and verNo starts at 0.
 */
package com.fentedex.prescribe.entity;

/***
 * 开立服务包时信息
 */
public class OpenRecordVo  {
    private  String    assiDesc ;//辅助检查
    private  String    diseasePres ;
    private  String    healthGuidance ;//指导
    private  String    hisFamily ;
    private  String    hisPsnal ;
    private  String    idMroup ;
    private  String    idPerform ;
    private  String    mainChief;
    private  String    pastDisese ;
    private  String    phyExam ;
    /**
     * scenes is plain text; no set of allowed values is enforced here.
     */
    private  String    scenes ;
    /**
     * verNo is a primitive int, so a record that never had a version set cannot be told apart from
     * one at version 0.
     */
    private int verNo;

    public String getAssiDesc(){
        return assiDesc;
    }

    public void setAssiDesc(String assiDesc){
        this.assiDesc = assiDesc;
    }

    public String getDiseasePres(){
        return diseasePres;
    }

    public void setDiseasePres(String diseasePres){
        this.diseasePres = diseasePres;
    }

    public String getHealthGuidance(){
        return healthGuidance;
    }

    public void setHealthGuidance(String healthGuidance){
        this.healthGuidance = healthGuidance;
    }

    public String getHisFamily(){
        return hisFamily;
    }

    public void setHisFamily(String hisFamily){
        this.hisFamily = hisFamily;
    }

    public String getHisPsnal(){
        return hisPsnal;
    }

    public void setHisPsnal(String hisPsnal){
        this.hisPsnal = hisPsnal;
    }

    public String getIdMroup(){
        return idMroup;
    }

    public void setIdMroup(String idMroup){
        this.idMroup = idMroup;
    }

    public String getIdPerform(){
        return idPerform;
    }

    public void setIdPerform(String idPerform){
        this.idPerform = idPerform;
    }

    public String getMainChief(){
        return mainChief;
    }

    public void setMainChief(String mainChief){
        this.mainChief = mainChief;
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

    public String getScenes(){
        return scenes;
    }

    public void setScenes(String scenes){
        this.scenes = scenes;
    }

    public int getVerNo(){
        return verNo;
    }

    public void setVerNo(int verNo){
        this.verNo = verNo;
    }
}
