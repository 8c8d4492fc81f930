/*
 * Mutable holder for one review record, with scalar fields, a nested ContentReqVo and a list of
 * AuditLogListVo entries. All fields are private behind direct getters and setters with no logic.
 * Stored objects and lists are shared by reference with whoever set them.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

/**
 *  复诊病历审核详情
 */

public class ReviewDetailVo {
    private String cdProcess;
    /**
     * Kept by reference; the getter returns this same object, or null if it was never set.
     */
    private ContentReqVo contentReqObj;
    private String descAdt;
    private String dtmAdt;
    private String dtmOp;
    /**
     * An int that defaults to 0, so an unset fgAdt cannot be told apart from an explicit 0.
     */
    private int fgAdt;
    private String idReqAudit;
    private String sdRejReason;
    private String sectNo;
    private int verNo;
    /**
     * Null until set. Nothing here sorts, copies or checks its entries.
     */
    private List<AuditLogListVo> auditLogList;

    public String getCdProcess() {
        return cdProcess;
    }

    public void setCdProcess(String cdProcess) {
        this.cdProcess = cdProcess;
    }

    public ContentReqVo getContentReqObj() {
        return contentReqObj;
    }

    public void setContentReqObj(ContentReqVo contentReqObj) {
        this.contentReqObj = contentReqObj;
    }

    public String getDescAdt() {
        return descAdt;
    }

    public void setDescAdt(String descAdt) {
        this.descAdt = descAdt;
    }

    public String getDtmAdt() {
        return dtmAdt;
    }

    public void setDtmAdt(String dtmAdt) {
        this.dtmAdt = dtmAdt;
    }

    public String getDtmOp() {
        return dtmOp;
    }

    public void setDtmOp(String dtmOp) {
        this.dtmOp = dtmOp;
    }

    public int getFgAdt() {
        return fgAdt;
    }

    public void setFgAdt(int fgAdt) {
        this.fgAdt = fgAdt;
    }

    public String getIdReqAudit() {
        return idReqAudit;
    }

    public void setIdReqAudit(String idReqAudit) {
        this.idReqAudit = idReqAudit;
    }

    public String getSdRejReason() {
        return sdRejReason;
    }

    public void setSdRejReason(String sdRejReason) {
        this.sdRejReason = sdRejReason;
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

    /**
     * Returns the stored list itself, so edits made through it change this object's state.
     */
    public List<AuditLogListVo> getAuditLogList() {
        return auditLogList;
    }

    public void setAuditLogList(List<AuditLogListVo> auditLogList) {
        this.auditLogList = auditLogList;
    }
}
