/*
 * Carries the detail of one screening application and its linked meeting as a flat set of fields
 * with matching getters and setters, and has no behaviour beyond storing values. Several values
 * come in groups held in separate fields, such as a phone value with Md5 and Sect forms and two
 * names with the same pair of forms. The class never keeps a group consistent, so whoever fills it
 * must set each member. The four int fields start at 0 rather than null, so an unset number cannot
 * be told apart from a real zero.
 */
package com.fentedex.moudle_patient.bean;

public class ScreenApplyDetailVo {

    /**
     * age is an int held apart from bod; nothing here computes one from the other, so the two can
     * disagree if a caller sets only one.
     */
    private int age;
    private String bod;
    private String cdBdmd;
    /**
     * Two hospital codes are kept, cdHospitalMeet and cdHospitalScr, and the class lets them
     * differ without copying one into the other; naHospitalMeet is likewise a separate string,
     * never filled from cdHospitalMeet.
     */
    private String cdHospitalMeet;
    private String cdHospitalScr;
    private String cdTet;
    private String comTele;
    /**
     * The underscore in comTele_plain gives the accessors the names getComTele_plain and
     * setComTele_plain, unlike getComTelePlain in ScreenRecordVo, so code handling both types
     * cannot use one accessor name for this value.
     */
    private String comTele_plain;
    /**
     * comTeleMd5 and comTeleSect are stored as given; no digest or section is computed here, so
     * changing comTele leaves them unchanged.
     */
    private String comTeleMd5;
    private String comTeleSect;
    private String dtmMeet;
    private String dtmPerformance;
    private String idAccount;
    private String idBizScr;
    private String idEmpMeet;
    private String idMeet;
    private String idPern;
    private String meetDes;
    private String meetIntention;
    private String meetReason;
    private String meetResult;
    /**
     * meetState is an int whose meaning comes from callers; if it is never set it reads as 0.
     */
    private int meetState;
    private String naHospitalMeet;
    /**
     * The meeting employee's groups carry a Meet suffix, nmEmpMd5Meet and nmEmpSectMeet, next to
     * nmPernMd5 and nmPernSect; mixing the two groups up goes unnoticed because all are plain
     * Strings.
     */
    private String nmEmpMd5Meet;
    private String nmEmpMeet;
    private String nmEmpSectMeet;
    private String nmPern;
    private String nmPernMd5;
    private String nmPernSect;
    private String nmSex;
    private String questSummary;
    private String sdMeet;
    private String sdSex;
    private String sectNo;
    /**
     * verNo is a plain int copied in and out without increment or comparison, so any version check
     * is left to the caller.
     */
    private int verNo;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdHospitalMeet() {
        return cdHospitalMeet;
    }

    public void setCdHospitalMeet(String cdHospitalMeet) {
        this.cdHospitalMeet = cdHospitalMeet;
    }

    public String getCdHospitalScr() {
        return cdHospitalScr;
    }

    public void setCdHospitalScr(String cdHospitalScr) {
        this.cdHospitalScr = cdHospitalScr;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTele_plain() {
        return comTele_plain;
    }

    public void setComTele_plain(String comTele_plain) {
        this.comTele_plain = comTele_plain;
    }

    public String getComTeleMd5() {
        return comTeleMd5;
    }

    public void setComTeleMd5(String comTeleMd5) {
        this.comTeleMd5 = comTeleMd5;
    }

    public String getComTeleSect() {
        return comTeleSect;
    }

    public void setComTeleSect(String comTeleSect) {
        this.comTeleSect = comTeleSect;
    }

    public String getDtmMeet() {
        return dtmMeet;
    }

    public void setDtmMeet(String dtmMeet) {
        this.dtmMeet = dtmMeet;
    }

    public String getDtmPerformance() {
        return dtmPerformance;
    }

    public void setDtmPerformance(String dtmPerformance) {
        this.dtmPerformance = dtmPerformance;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdBizScr() {
        return idBizScr;
    }

    public void setIdBizScr(String idBizScr) {
        this.idBizScr = idBizScr;
    }

    public String getIdEmpMeet() {
        return idEmpMeet;
    }

    public void setIdEmpMeet(String idEmpMeet) {
        this.idEmpMeet = idEmpMeet;
    }

    public String getIdMeet() {
        return idMeet;
    }

    public void setIdMeet(String idMeet) {
        this.idMeet = idMeet;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getMeetDes() {
        return meetDes;
    }

    public void setMeetDes(String meetDes) {
        this.meetDes = meetDes;
    }

    public String getMeetIntention() {
        return meetIntention;
    }

    public void setMeetIntention(String meetIntention) {
        this.meetIntention = meetIntention;
    }

    public String getMeetReason() {
        return meetReason;
    }

    public void setMeetReason(String meetReason) {
        this.meetReason = meetReason;
    }

    public String getMeetResult() {
        return meetResult;
    }

    public void setMeetResult(String meetResult) {
        this.meetResult = meetResult;
    }

    public int getMeetState() {
        return meetState;
    }

    public void setMeetState(int meetState) {
        this.meetState = meetState;
    }

    public String getNaHospitalMeet() {
        return naHospitalMeet;
    }

    public void setNaHospitalMeet(String naHospitalMeet) {
        this.naHospitalMeet = naHospitalMeet;
    }

    public String getNmEmpMd5Meet() {
        return nmEmpMd5Meet;
    }

    public void setNmEmpMd5Meet(String nmEmpMd5Meet) {
        this.nmEmpMd5Meet = nmEmpMd5Meet;
    }

    public String getNmEmpMeet() {
        return nmEmpMeet;
    }

    public void setNmEmpMeet(String nmEmpMeet) {
        this.nmEmpMeet = nmEmpMeet;
    }

    public String getNmEmpSectMeet() {
        return nmEmpSectMeet;
    }

    public void setNmEmpSectMeet(String nmEmpSectMeet) {
        this.nmEmpSectMeet = nmEmpSectMeet;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmPernMd5() {
        return nmPernMd5;
    }

    public void setNmPernMd5(String nmPernMd5) {
        this.nmPernMd5 = nmPernMd5;
    }

    public String getNmPernSect() {
        return nmPernSect;
    }

    public void setNmPernSect(String nmPernSect) {
        this.nmPernSect = nmPernSect;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getQuestSummary() {
        return questSummary;
    }

    public void setQuestSummary(String questSummary) {
        this.questSummary = questSummary;
    }

    public String getSdMeet() {
        return sdMeet;
    }

    public void setSdMeet(String sdMeet) {
        this.sdMeet = sdMeet;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
