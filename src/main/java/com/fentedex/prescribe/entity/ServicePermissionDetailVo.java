/*
 * Carries one record's detail: four String fields, three int fields and one nested
 * DhmtcSvsPriceInfoVo, each read and written through a plain getter and setter that pass values
 * through unchanged with no checks. The ints start at 0 and the references at null until set.
 */
package com.fentedex.prescribe.entity;

public class ServicePermissionDetailVo {

    private String cdSvs;
    /**
     * The setter keeps the caller's reference rather than a copy, so later changes to that object
     * show through this one, and the getter returns null until it is set.
     */
    private DhmtcSvsPriceInfoVo dhmtcSvsPriceInfoVO;
    /**
     * Both flags here are ints while fgShelfStatus is a String, so callers compare these against
     * numbers rather than text.
     */
    private int fgChangePrice;
    private int fgLimPrice;
    private String fgShelfStatus;
    private String idService;
    private String idSvs;
    private int verNo;

    public String getCdSvs() {
        return cdSvs;
    }

    public void setCdSvs(String cdSvs) {
        this.cdSvs = cdSvs;
    }

    public DhmtcSvsPriceInfoVo getDhmtcSvsPriceInfoVO() {
        return dhmtcSvsPriceInfoVO;
    }

    public void setDhmtcSvsPriceInfoVO(DhmtcSvsPriceInfoVo dhmtcSvsPriceInfoVO) {
        this.dhmtcSvsPriceInfoVO = dhmtcSvsPriceInfoVO;
    }

    public int getFgLimPrice() {
        return fgLimPrice;
    }

    public void setFgLimPrice(int fgLimPrice) {
        this.fgLimPrice = fgLimPrice;
    }

    public int getFgChangePrice() {
        return fgChangePrice;
    }

    public void setFgChangePrice(int fgChangePrice) {
        this.fgChangePrice = fgChangePrice;
    }

    public String getFgShelfStatus() {
        return fgShelfStatus;
    }

    public void setFgShelfStatus(String fgShelfStatus) {
        this.fgShelfStatus = fgShelfStatus;
    }

    public String getIdService() {
        return idService;
    }

    public void setIdService(String idService) {
        this.idService = idService;
    }

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
