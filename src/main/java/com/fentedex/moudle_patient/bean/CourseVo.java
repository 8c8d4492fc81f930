/*
 * Plain mutable record with private fields, getter/setter pairs and no logic: string identifiers
 * and labels, int flags and counters, and two string lists. Values pass through unchanged, so any
 * reading of the codes is left to the code that fills or uses the object. The int fields are
 * primitives, so an unset one reads as 0 rather than null.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class CourseVo {

    private String descDisease;
    private String dtmVisiting;
    private int fgAtch;
    private int fgPrivacy;
    private String idDisease;
    private String idPern;
    private String idRecord;
    /**
     * naSdTpDisease and sdTpDisease are both String, but naSdVisiting is String while sdVisiting
     * is int; keep these types when mapping data in or out.
     */
    private String naSdTpDisease;
    private String naSdVisiting;
    private String nmRecord;
    private String sdTpDisease;
    private int sdUsrtp;
    private int sdVisiting;
    private int verNo;
    /**
     * fgModify is read through getFgModify just below and written through setFgModify at the end
     * of the class; the split placement does not change how the pair behaves.
     */
    private int fgModify;

    public int getFgModify() {

        return fgModify;
    }

    /**
     * casePictures and casePicturesStyle are separate lists, and nothing checks that their sizes
     * match; each getter returns the stored list itself rather than a copy, so edits through it
     * change this object.
     */
    private List<String> casePictures;
    private List<String> casePicturesStyle;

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

    public String getIdDisease() {
        return idDisease;
    }

    public void setIdDisease(String idDisease) {
        this.idDisease = idDisease;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdRecord() {
        return idRecord;
    }

    public void setIdRecord(String idRecord) {
        this.idRecord = idRecord;
    }

    public String getNaSdTpDisease() {
        return naSdTpDisease;
    }

    public void setNaSdTpDisease(String naSdTpDisease) {
        this.naSdTpDisease = naSdTpDisease;
    }

    public String getNaSdVisiting() {
        return naSdVisiting;
    }

    public void setNaSdVisiting(String naSdVisiting) {
        this.naSdVisiting = naSdVisiting;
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

    public int getSdUsrtp() {
        return sdUsrtp;
    }

    public void setSdUsrtp(int sdUsrtp) {
        this.sdUsrtp = sdUsrtp;
    }

    public int getSdVisiting() {
        return sdVisiting;
    }

    public void setSdVisiting(int sdVisiting) {
        this.sdVisiting = sdVisiting;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public List<String> getCasePictures() {
        return casePictures;
    }

    public void setCasePictures(List<String> casePictures) {
        this.casePictures = casePictures;
    }

    public List<String> getCasePicturesStyle() {
        return casePicturesStyle;
    }

    public void setCasePicturesStyle(List<String> casePicturesStyle) {
        this.casePicturesStyle = casePicturesStyle;
    }

    public void setFgModify(int fgModify) {
        this.fgModify = fgModify;
    }
}
