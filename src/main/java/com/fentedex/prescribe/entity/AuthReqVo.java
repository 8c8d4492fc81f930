/*
 * Mutable request bean for a service authorization, holding the process type, certificate
 * protocol, signature flag, service id and record type, plus a list of AuditInfoVo entries. Its
 * accessors only store and return values.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class AuthReqVo {

    /**
     * The expected values are Y or N, but the setter accepts any string.
     */
    private String cdProcess; //操作类型,Y审核，N申请
    private String cdProte; //证书协议方式
    /**
     * As an int this defaults to 0, the non-signature value, if the setter is never called.
     */
    private int fgSign; //是否电子签名 0，非签名  1签名
    private String idSvs; //服务ID
    private String recordType;//记录类型
    private String nmPern;
    private String nmRgphone;

    /**
     * This is null until setAuditInfo is called, and the getter returns the stored list, not a
     * copy.
     */
    private List<AuditInfoVo> auditInfo;

    public String getCdProcess() {
        return cdProcess;
    }

    public void setCdProcess(String cdProcess) {
        this.cdProcess = cdProcess;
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

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public List<AuditInfoVo> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoVo> auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmRgphone() {
        return nmRgphone;
    }

    public void setNmRgphone(String nmRgphone) {
        this.nmRgphone = nmRgphone;
    }
}
