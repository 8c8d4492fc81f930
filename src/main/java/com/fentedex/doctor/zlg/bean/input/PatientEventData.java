/*
 * Holds one patient event record on the hospital side, with ids, content, analysis fields, status
 * flags, audit fields and long timestamps. Besides plain accessors, it formats the event time and
 * the creation time as year-month-day text through DateTimeUtil. It also compares the creator id
 * with a caller's id, both to show a fixed self label in place of the operator name and to report
 * whether the caller added the event. The fgDis and fgDel flags are kept as strings and are not
 * read by any method here.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import com.fentedex.doctor.zlg.utils.DateTimeUtil;

/**
 * 医院--患者事件
 */

public class PatientEventData {
    /**患者事件主键**/
    private String idEventPatient;
    /**cd_patient主键**/
    private String idPatient;
    /**患者姓名**/
    private String nmEventPatient;
    /**事件类型**/
    private String eventType;
    /**事件时间日期**/
    private long dtmEvent;
    /**事件服务类型**/
    private String eventServiceType;
    /**事件服务**/
    private String idService;
    /**事件内容**/
    private String vcContent;
    /**操作者**/
    private String nmUsr;
    /**分析类型**/
    private String sdScrtp;
    /**变量**/
    private String idScrvar;
    /**分析参数**/
    private String idScrorg;
    /**分析结果 **/
    private String pkScr;
    /** 是否生效（0：生效，1：失效）**/
    private String fgDis;
    /**是否删除（0：没有删除，1：删除）**/
    private String fgDel;
    /**创建人 **/
    private String idUsrCrt;
    /**创建时间 **/
    private long dtmCrt;
    /**修改人 **/
    private String idUsrEdt;
    /**修改时间 **/
    private long dtmEdt;
    private String verNo;


    public String getIdEventPatient() {
        return idEventPatient;
    }

    public void setIdEventPatient(String idEventPatient) {
        this.idEventPatient = idEventPatient;
    }

    public String getIdPatient() {
        return idPatient;
    }

    public void setIdPatient(String idPatient) {
        this.idPatient = idPatient;
    }

    public String getNmEventPatient() {
        return nmEventPatient;
    }

    public void setNmEventPatient(String nmEventPatient) {
        this.nmEventPatient = nmEventPatient;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public long getDtmEvent() {
        return dtmEvent;
    }

    public void setDtmEvent(long dtmEvent) {
        this.dtmEvent = dtmEvent;
    }

    public String getEventServiceType() {
        return eventServiceType;
    }

    public void setEventServiceType(String eventServiceType) {
        this.eventServiceType = eventServiceType;
    }

    public String getIdService() {
        return idService;
    }

    public void setIdService(String idService) {
        this.idService = idService;
    }

    public String getVcContent() {
        return vcContent;
    }

    public void setVcContent(String vcContent) {
        this.vcContent = vcContent;
    }

    /**
     * Returns the fixed self label instead of nmUsr when idUser matches idUsrCrt. TextUtils.equals
     * treats two nulls as equal, so a null idUser on an event with no creator also gets the label.
     */
    public String getNmUsr(String idUser) {
        return TextUtils.equals(idUser, this.idUsrCrt)?"本人":this.nmUsr;
    }

    public void setNmUsr(String nmUsr) {
        this.nmUsr = nmUsr;
    }

    public String getSdScrtp() {
        return sdScrtp;
    }

    public void setSdScrtp(String sdScrtp) {
        this.sdScrtp = sdScrtp;
    }

    public String getIdScrvar() {
        return idScrvar;
    }

    public void setIdScrvar(String idScrvar) {
        this.idScrvar = idScrvar;
    }

    public String getIdScrorg() {
        return idScrorg;
    }

    public void setIdScrorg(String idScrorg) {
        this.idScrorg = idScrorg;
    }

    public String getPkScr() {
        return pkScr;
    }

    public void setPkScr(String pkScr) {
        this.pkScr = pkScr;
    }

    public String getFgDis() {
        return fgDis;
    }

    public void setFgDis(String fgDis) {
        this.fgDis = fgDis;
    }

    public String getFgDel() {
        return fgDel;
    }

    public void setFgDel(String fgDel) {
        this.fgDel = fgDel;
    }

    public String getIdUsrCrt() {
        return idUsrCrt;
    }

    public void setIdUsrCrt(String idUsrCrt) {
        this.idUsrCrt = idUsrCrt;
    }

    public long getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(long dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(String idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public long getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(long dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }

    /**
     * Formats dtmCrt with the yyyy-MM-dd pattern through DateTimeUtil; getDtmEventStr does the
     * same for dtmEvent.
     */
    public String getDtmCrtStr(){
        return DateTimeUtil.getDataByTimeMills(dtmCrt, "yyyy-MM-dd");
    }

    public String getDtmEventStr(){
        return DateTimeUtil.getDataByTimeMills(dtmEvent, "yyyy-MM-dd");
    }

    /**
     * Applies the same test as getNmUsr: true when userId equals idUsrCrt, including when both are
     * null.
     */
    public boolean isSelfAdd(String userId) {
        if (TextUtils.equals(userId, idUsrCrt)){
            return true;
        }
        return false;
    }
}
