/*
 * Mutable request bean that pairs a service id, a protocol address and code, and a signature flag
 * with a list of AuditInfoVo entries. It mirrors part of AuthReqVo, without the process and record
 * type fields.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class ContentReqVo {

    private String idSvs;
    private String proteAddr;
    private String cdProte;
    /**
     * This is a primitive int, so an unset flag reads as 0.
     */
    private int fgSign;

    private List<AuditInfoVo> auditInfo;


    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getProteAddr() {
        return proteAddr;
    }

    public void setProteAddr(String proteAddr) {
        this.proteAddr = proteAddr;
    }

    public String getCdProte() {
        return cdProte;
    }

    public void setCdProte(String cdProte) {
        this.cdProte = cdProte;
    }

    public int getFgSign() {
        return fgSign;
    }

    public void setFgSign(int fgSign) {
        this.fgSign = fgSign;
    }

    public List<AuditInfoVo> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoVo> auditInfo) {
        this.auditInfo = auditInfo;
    }
}
