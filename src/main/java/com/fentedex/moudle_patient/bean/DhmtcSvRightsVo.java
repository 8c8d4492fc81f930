/*
 * Plain mutable record: four string identifiers and names, two icon URL strings and five int
 * values, each exposed by a getter and setter with no validation or logic.
 */
package com.fentedex.moudle_patient.bean;

public class DhmtcSvRightsVo {
    private String idSvRights;
    private String idSvs;
    private String cdSv;
    private String nmSv;
    /**
     * goodIconUrl and goodIconOffUrl sit side by side; choosing between them is left to the code
     * that uses this object.
     */
    private String goodIconUrl;
    private String goodIconOffUrl;
    /**
     * noTotal and noCount are independent ints, and nothing here keeps one within the other, so
     * any comparison between them belongs to the caller.
     */
    private int noTotal;
    private int noCount;
    private int svPerTime;
    /**
     * fgDocService and sdTpEmp are primitive ints, so an unset value reads as 0 and cannot signal
     * absence.
     */
    private int fgDocService;
    private int sdTpEmp;

    public String getIdSvRights() {
        return idSvRights;
    }

    public void setIdSvRights(String idSvRights) {
        this.idSvRights = idSvRights;
    }

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getCdSv() {
        return cdSv;
    }

    public void setCdSv(String cdSv) {
        this.cdSv = cdSv;
    }

    public String getNmSv() {
        return nmSv;
    }

    public void setNmSv(String nmSv) {
        this.nmSv = nmSv;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
    }

    public String getGoodIconOffUrl() {
        return goodIconOffUrl;
    }

    public void setGoodIconOffUrl(String goodIconOffUrl) {
        this.goodIconOffUrl = goodIconOffUrl;
    }

    public int getNoTotal() {
        return noTotal;
    }

    public void setNoTotal(int noTotal) {
        this.noTotal = noTotal;
    }

    public int getNoCount() {
        return noCount;
    }

    public void setNoCount(int noCount) {
        this.noCount = noCount;
    }

    public int getSvPerTime() {
        return svPerTime;
    }

    public void setSvPerTime(int svPerTime) {
        this.svPerTime = svPerTime;
    }

    public int getFgDocService() {
        return fgDocService;
    }

    public void setFgDocService(int fgDocService) {
        this.fgDocService = fgDocService;
    }

    public int getSdTpEmp() {
        return sdTpEmp;
    }

    public void setSdTpEmp(int sdTpEmp) {
        this.sdTpEmp = sdTpEmp;
    }
}
