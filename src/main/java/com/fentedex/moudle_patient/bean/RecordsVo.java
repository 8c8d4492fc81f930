/*
 * Holds one visit record from a list: template ids, planned visit date, table name, record id,
 * task flag, visit number, version and business type. It also keeps leaf, icon, modify and
 * template fields. Everything is stored as given through plain accessors; dates stay strings, and
 * nothing is parsed or checked.
 */
package com.fentedex.moudle_patient.bean;

public class RecordsVo {


    /**
     * cdDynBizSd : 03091710000
     * anotherDate : 2020-07-28 14:17:13
     * analysisTpl : fff0710fba7b468b70ac0bacab94421
     * dtmVisitPlan : 2020-08-03
     * nmVisitTable : 重度干预后转诊记录
     * idVisitRec : bb135e4a8dd3a7a7df76f8a26697f557
     * fgStatTask : 1
     * noVisit : 1
     * verNo : 0
     * sdBiz : 1
     */

    private String cdDynBizSd;
    private String anotherDate;
    private String analysisTpl;
    /**
     * dtmVisitPlan holds only a date, as in the sample, while anotherDate also has a time, so each
     * needs its own pattern when parsed.
     */
    private String dtmVisitPlan;
    private String nmVisitTable;
    private String idVisitRec;
    /**
     * A string flag such as "1" in the sample; compare it as text, not as a number.
     */
    private String fgStatTask;
    /**
     * noVisit and verNo are ints, so when never set they read as 0, the same as the sample's
     * verNo.
     */
    private int noVisit;
    private int verNo;
    private String sdBiz;
    private String fgLeaf;
    private String iconUrl;
    private String fgModify;
    private String idTpl;
    /**
     * A boolean that is false until set; it has no link to fgModify, which is a separate string
     * field.
     */
    private boolean modifyDate;
    /**
     * Separate from nmVisitTable; setting one leaves the other unchanged.
     */
    private String nmVisitRec;

    public String getAnalysisTpl() {
        return analysisTpl;
    }

    public void setAnalysisTpl(String analysisTpl) {
        this.analysisTpl = analysisTpl;
    }

    public String getAnotherDate() {
        return anotherDate;
    }

    public void setAnotherDate(String anotherDate) {
        this.anotherDate = anotherDate;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    public String getFgStatTask() {
        return fgStatTask;
    }

    public void setFgStatTask(String fgStatTask) {
        this.fgStatTask = fgStatTask;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public void setIdVisitRec(String idVisitRec) {
        this.idVisitRec = idVisitRec;
    }

    /**
     * Boolean getter named isModifyDate, so bean tools see the property as modifyDate.
     */
    public boolean isModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(boolean modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getNmVisitRec() {
        return nmVisitRec;
    }

    public void setNmVisitRec(String nmVisitRec) {
        this.nmVisitRec = nmVisitRec;
    }

    public String getNmVisitTable() {
        return nmVisitTable;
    }

    public void setNmVisitTable(String nmVisitTable) {
        this.nmVisitTable = nmVisitTable;
    }

    public int getNoVisit() {
        return noVisit;
    }

    public void setNoVisit(int noVisit) {
        this.noVisit = noVisit;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getSdBiz() {
        return sdBiz;
    }

    public void setSdBiz(String sdBiz) {
        this.sdBiz = sdBiz;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }


    public String getFgLeaf() {
        return fgLeaf;
    }

    public void setFgLeaf(String fgLeaf) {
        this.fgLeaf = fgLeaf;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFgModify() {
        return fgModify;
    }

    public void setFgModify(String fgModify) {
        this.fgModify = fgModify;
    }

    public String getIdTpl() {
        return idTpl;
    }

    public void setIdTpl(String idTpl) {
        this.idTpl = idTpl;
    }
}
