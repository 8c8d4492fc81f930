/*
 * Pairs a process code with an int flag, each behind a getter and setter, with explicit starting
 * values.
 */
package com.fentedex.common.bean;

public class AuditInfoEntity {

    private String cdProcess=null;
    /**
     * Starts at -1 instead of Java's default 0, so a new object reads -1 until setFgAdt is called.
     */
    private int fgAdt=-1;

    public String getCdProcess() {
        return cdProcess;
    }

    public void setCdProcess(String cdProcess) {
        this.cdProcess = cdProcess;
    }

    public int getFgAdt() {
        return fgAdt;
    }

    public void setFgAdt(int fgAdt) {
        this.fgAdt = fgAdt;
    }
}
