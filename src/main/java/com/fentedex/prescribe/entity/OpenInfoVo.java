/*
 * Groups the information attached when a service is opened: a list of audit entries, the process
 * code, and two int fields, faCa and recordType, which read 0 until set. The accessors store and
 * return values as given, and the list is held by reference, so edits made through the getter's
 * result change this object.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

/**
 * 开立的信息 信息项
 */
public class OpenInfoVo {
    //审方信息
    private List<AuditInfoVo> auditInfo;

    /**
     * 就诊流程
     */
    private String cdProcess;

    private int faCa;

    /**
     * 处方类型
     */
    private  int recordType ;

    public String getCdProcess(){
        return cdProcess;
    }

    public void setCdProcess(String cdProcess){
        this.cdProcess = cdProcess;
    }

    public int getFaCa(){
        return faCa;
    }

    public void setFaCa(int faCa){
        this.faCa = faCa;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public List<AuditInfoVo> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoVo> auditInfo) {
        this.auditInfo = auditInfo;
    }
}
