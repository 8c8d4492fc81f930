/*
 * Plain data holder for one withdrawal request record: identifiers, a nullable Double amount, card
 * and bank details, status flags, and creator and editor ids with long timestamps. Most accessors
 * return fields as stored. Only the amount and card-tail getters build display strings, and the
 * amount has no setter.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.text.DecimalFormat;

public class Withdraw {
    private String idDrawApply;
    private String idDoctorAccount;
    /**
     * Boxed so the amount can be absent; getNumberDrawApply turns null into "0.00".
     */
    private Double numberDrawApply;
    private String noCard;
    private String nmBank;
    private String addrBank;
    private String nmAccount;
    private long dtmApply;
    private String auditOpinion;
    private String fgStatus;
    private String fgDis;
    private String fgDel;
    private String idUsrCrt;
    private long dtmCrt;
    private String idUsrEdt;
    private long dtmEdt;
    private String verNo;

    public String getIdDrawApply() {
        return idDrawApply;
    }

    public void setIdDrawApply(String idDrawApply) {
        this.idDrawApply = idDrawApply;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public void setIdDoctorAccount(String idDoctorAccount) {
        this.idDoctorAccount = idDoctorAccount;
    }

    /**
     * The pattern keeps at least one integer digit and exactly two decimals without grouping, so
     * 1234.5 becomes "1234.50" and 0.5 becomes "0.50". A null amount gives "0.00" without
     * formatting, and the decimal separator follows the default locale.
     */
    public String getNumberDrawApply() {
        DecimalFormat df = new DecimalFormat("######0.00");
        return numberDrawApply == null ? "0.00" : df.format(numberDrawApply);
    }

    public String getNoCard() {
        return noCard;
    }

    /**
     * Returns the last four characters of noCard, so "12345678" gives "5678". A value shorter than
     * four characters gives "", and noCard must be non-null, or length() throws.
     */
    public String getTailNoCard() {
        return noCard.length() >= 4 ? noCard.substring(noCard.length() - 4, noCard.length()) : "";
    }

    public void setNoCard(String noCard) {
        this.noCard = noCard;
    }

    public String getNmBank() {
        return nmBank;
    }

    public void setNmBank(String nmBank) {
        this.nmBank = nmBank;
    }

    public String getAddrBank() {
        return addrBank;
    }

    public void setAddrBank(String addrBank) {
        this.addrBank = addrBank;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public long getDtmApply() {
        return dtmApply;
    }

    public void setDtmApply(long dtmApply) {
        this.dtmApply = dtmApply;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getFgStatus() {
        return fgStatus;
    }

    public void setFgStatus(String fgStatus) {
        this.fgStatus = fgStatus;
    }

    public String getFgDis() {
        return fgDis;
    }

    public void setFgDis(String fgDis) {
        this.fgDis = fgDis;
    }

    public String getFgDel() {
        return fgDel;
    }

    public void setFgDel(String fgDel) {
        this.fgDel = fgDel;
    }

    public String getIdUsrCrt() {
        return idUsrCrt;
    }

    public void setIdUsrCrt(String idUsrCrt) {
        this.idUsrCrt = idUsrCrt;
    }

    public long getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(long dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(String idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public long getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(long dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }
}
