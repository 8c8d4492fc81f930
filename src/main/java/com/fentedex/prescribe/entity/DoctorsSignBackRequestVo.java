/*
 * Carries the outcome of one signing attempt: service package, prescription, operator and
 * instruction ids, the prescription number, a status int, an error int and a list of detail ids.
 * Setters store values as given; nothing here enforces the fields marked required.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class DoctorsSignBackRequestVo {
    /**
     * Held as an int, not text, and reads 0 when never set.
     */
    private int errorMsg;//	错误信息	非必填
    private String idMedService;//String	服务包Id	必填
    private String idMedpres;//	String	处方表Id	必填
    private String idPerform;//	String	移动端操作者Id	必填	PC端科室主键，没有的话可以传药房主键
    private String presNo;//	String	处方号	必填
    /**
     * An unset instance reads 0, the same as a failed signature, so this field alone cannot tell
     * unset from failure.
     */
    private int signStatus;//	int	1: 签名成功	必填
                           // 0：签名失败
    private String uniqueId;//	String	指令唯一标识	必填
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this object.
     */
    private List<String> idMedords;

    public int getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(int errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }

    public String getIdPerform() {
        return idPerform;
    }

    public void setIdPerform(String idPerform) {
        this.idPerform = idPerform;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<String> getIdMedords() {
        return idMedords;
    }

    public void setIdMedords(List<String> idMedords) {
        this.idMedords = idMedords;
    }
}
