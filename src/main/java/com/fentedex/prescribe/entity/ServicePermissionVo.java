/*
 * Holds ten String fields describing one entry, each with a plain getter and setter that pass
 * values through unchanged. The only constructor takes fgShelfStatus and nmAbbr, so those two are
 * set at creation while the other eight stay null until their setters are called.
 */
package com.fentedex.prescribe.entity;

public class ServicePermissionVo {

    private String cdProcess;
    private String cdProtocol;
    private String cdSvs;
    private String fgShelfStatus;
    /**
     * Two icon addresses are kept side by side; nothing in this class chooses between them.
     */
    private String goodIconOffUrl;
    private String goodIconUrl;
    private String idService;
    private String idSvs;
    private String nmAbbr;
    private String nmSvs;

    /**
     * No no-argument constructor is declared, so code that builds this type must pass both values.
     * Nulls are accepted and stored as given, and both fields can still be replaced later through
     * their setters.
     */
    public ServicePermissionVo(String fgShelfStatus, String nmAbbr) {
        this.fgShelfStatus = fgShelfStatus;
        this.nmAbbr = nmAbbr;
    }

    public String getCdProcess() {
        return cdProcess;
    }

    public void setCdProcess(String cdProcess) {
        this.cdProcess = cdProcess;
    }

    public String getCdProtocol() {
        return cdProtocol;
    }

    public void setCdProtocol(String cdProtocol) {
        this.cdProtocol = cdProtocol;
    }

    public String getCdSvs() {
        return cdSvs;
    }

    public void setCdSvs(String cdSvs) {
        this.cdSvs = cdSvs;
    }

    public String getFgShelfStatus() {
        return fgShelfStatus;
    }

    public void setFgShelfStatus(String fgShelfStatus) {
        this.fgShelfStatus = fgShelfStatus;
    }

    public String getGoodIconOffUrl() {
        return goodIconOffUrl;
    }

    public void setGoodIconOffUrl(String goodIconOffUrl) {
        this.goodIconOffUrl = goodIconOffUrl;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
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

    public String getNmAbbr() {
        return nmAbbr;
    }

    public void setNmAbbr(String nmAbbr) {
        this.nmAbbr = nmAbbr;
    }

    public String getNmSvs() {
        return nmSvs;
    }

    public void setNmSvs(String nmSvs) {
        this.nmSvs = nmSvs;
    }
}
