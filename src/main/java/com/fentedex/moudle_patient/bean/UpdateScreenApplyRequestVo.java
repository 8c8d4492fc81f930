/*
 * Gathers the fields of one update request behind private getters and setters, with no validation
 * or derived values.
 */
package com.fentedex.moudle_patient.bean;

public class UpdateScreenApplyRequestVo {

    private String cdHospital;
    /**
     * Stored as plain text in whatever format the caller supplies.
     */
    private String dtmMeet;
    /**
     * idBizScr and idMeet are separate identifiers; setting one leaves the other unchanged.
     */
    private String idBizScr;
    private String idMeet;
    private String meetDes;
    private String meetIntention;
    private String meetReason;
    /**
     * The only int, so it defaults to 0 when never set, while the string fields default to null.
     */
    private int verNo;

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getDtmMeet() {
        return dtmMeet;
    }

    public void setDtmMeet(String dtmMeet) {
        this.dtmMeet = dtmMeet;
    }

    public String getIdBizScr() {
        return idBizScr;
    }

    public void setIdBizScr(String idBizScr) {
        this.idBizScr = idBizScr;
    }

    public String getIdMeet() {
        return idMeet;
    }

    public void setIdMeet(String idMeet) {
        this.idMeet = idMeet;
    }

    public String getMeetDes() {
        return meetDes;
    }

    public void setMeetDes(String meetDes) {
        this.meetDes = meetDes;
    }

    /**
     * These accessors come before those for meetIntention, the reverse of the field order; each
     * touches only its own field.
     */
    public String getMeetReason() {
        return meetReason;
    }

    public void setMeetReason(String meetReason) {
        this.meetReason = meetReason;
    }

    public String getMeetIntention() {
        return meetIntention;
    }

    public void setMeetIntention(String meetIntention) {
        this.meetIntention = meetIntention;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
