/*
 * Mutable request object for adding a medical record. It holds free-text description, visit time,
 * two integer flags, record name, visit mode, two string ids and a list of picture strings. Every
 * member is a plain getter/setter pair with no validation, so values arrive exactly as the caller
 * set them.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

/**
 * 添加病历实体类
 */
public class AddCourseRequestVo {
    private String descDisease;//患病简介
    private String dtmVisiting;//就诊时间
    /**
     * Held as an int, not a boolean, so an unset field is 0 and matches the 否 value.
     */
    private int fgAtch;//是否上传病历资料附件 注：1 是 0否
    /**
     * Also an int flag; it stays 0 unless set.
     */
    private int fgPrivacy;//家属是否同意患者无法提供病历的情况
    private String nmRecord;//病历资料名
    private String sdTpDisease;//就诊方式
    private String idPern;//患者ID
    
    private String idPernMed;//添加医生ID

    public String getDescDisease() {
        return descDisease;
    }

    public void setDescDisease(String descDisease) {
        this.descDisease = descDisease;
    }

    public String getDtmVisiting() {
        return dtmVisiting;
    }

    public void setDtmVisiting(String dtmVisiting) {
        this.dtmVisiting = dtmVisiting;
    }

    public int getFgAtch() {
        return fgAtch;
    }

    public void setFgAtch(int fgAtch) {
        this.fgAtch = fgAtch;
    }

    public int getFgPrivacy() {
        return fgPrivacy;
    }

    public void setFgPrivacy(int fgPrivacy) {
        this.fgPrivacy = fgPrivacy;
    }

    public String getNmRecord() {
        return nmRecord;
    }

    public void setNmRecord(String nmRecord) {
        this.nmRecord = nmRecord;
    }

    public String getSdTpDisease() {
        return sdTpDisease;
    }

    public void setSdTpDisease(String sdTpDisease) {
        this.sdTpDisease = sdTpDisease;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public List<String> getCasePictures() {
        return casePictures;
    }

    public void setCasePictures(List<String> casePictures) {
        this.casePictures = casePictures;
    }

    /**
     * Declared after its accessors, which has no effect on them. It stays null until
     * setCasePictures is called, so readers must allow for a null list rather than an empty one.
     */
    private List<String> casePictures;//caseAtch



}
