/*
 * Plain bean for one audit-log entry: when an action happened, which action it was, who edited,
 * and any rejection reason, each held as an unvalidated string.
 */
package com.fentedex.prescribe.entity;

public class AuditLogListVo {


    private String dtmAdt; //操作时间
    /**
     * This is kept as a String, unlike the int status in AuditInfoVo.
     */
    private String fgAdt; //操作类型
    private String idUsrEdt; //编辑人id
    private String rejReason; //驳回原因

    public String getDtmAdt() {
        return dtmAdt;
    }

    public void setDtmAdt(String dtmAdt) {
        this.dtmAdt = dtmAdt;
    }

    public String getFgAdt() {
        return fgAdt;
    }

    public void setFgAdt(String fgAdt) {
        this.fgAdt = fgAdt;
    }

    public String getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(String idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public String getRejReason() {
        return rejReason;
    }

    public void setRejReason(String rejReason) {
        this.rejReason = rejReason;
    }
}
