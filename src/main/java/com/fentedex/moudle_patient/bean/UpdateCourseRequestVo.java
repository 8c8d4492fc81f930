/*
 * Collects the values of one update request as private fields with paired accessors; the flags and
 * version are ints, while the text fields and the picture list are references that start null.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class UpdateCourseRequestVo {

    private String descDisease;
    private String dtmVisiting;
    private String idDisease;
    private String sdTpDisease;
    /**
     * modifyAtch, fgPrivacy and verNo default to 0 when never set, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int modifyAtch;
    private int fgPrivacy;
    private int verNo;
    /**
     * The getter returns and the setter stores this exact list, so later edits to the caller's
     * list show up here.
     */
    private List<String> casePictures;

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

    public int getModifyAtch() {
        return modifyAtch;
    }

    public void setModifyAtch(int modifyAtch) {
        this.modifyAtch = modifyAtch;
    }

    public String getSdTpDisease() {
        return sdTpDisease;
    }

    public void setSdTpDisease(String sdTpDisease) {
        this.sdTpDisease = sdTpDisease;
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
}
