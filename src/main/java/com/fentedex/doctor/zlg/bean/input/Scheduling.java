/*
 * Holds one weekly scheduling slot for a doctor: a weekday and a half-day period, plus template
 * and doctor identifiers. A string flag, fgDel, records whether the slot is chosen. The
 * constructor fixes only the weekday and the period, and the identifiers are filled in later
 * through setters. isSelect and setSelect translate between a boolean view and the flag, so
 * callers can toggle slots without knowing how the flag is encoded.
 */
package com.fentedex.doctor.zlg.bean.input;

public class Scheduling {


    private String idTemplateRec;//是	00000000-0000-0000-0000-000000000000	模板号
    private String idTemplate;//是			模板记录号
    private String idDoc;//是			医生工号
    private String titleDocReq;//是			医生名称
    private String descTemp;//是			模板描述:RMB/5min
    private int cdWeekday;//是			日期类型（1：周一，2：周二，3：周三，4：周四，5：周五，6：周六，7：周日）
    private String fgDateslot;//是			1：上午时间段    2：下午时间段
    /**
     * Starts as "1", so a newly built slot reads as not selected until setSelect(true) or
     * setFgDel("0") is called.
     */
    private String fgDel = "1";//是			状态 (0选中 1未选中)

    public Scheduling(int cdWeekday, String fgDateslot) {
        this.cdWeekday = cdWeekday;
        this.fgDateslot = fgDateslot;
    }

    public void setFgDel(String fgDel) {
        this.fgDel = fgDel;
    }

    /**
     * Only the exact string "0" counts as selected; "1", null or any other value gives false.
     */
    public boolean isSelect() {
        if ("0".equals(fgDel)) {
            return true;
        }
        return false;
    }

    /**
     * Writes only "0" or "1", the two values that isSelect tells apart.
     */
    public void setSelect(boolean select) {
        if (select)
            fgDel = "0";
        else
            fgDel = "1";
    }

    public String getIdTemplateRec() {
        return idTemplateRec;
    }

    public void setIdTemplateRec(String idTemplateRec) {
        this.idTemplateRec = idTemplateRec;
    }

    public String getIdTemplate() {
        return idTemplate;
    }

    public void setIdTemplate(String idTemplate) {
        this.idTemplate = idTemplate;
    }

    public String getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(String idDoc) {
        this.idDoc = idDoc;
    }

    public String getTitleDocReq() {
        return titleDocReq;
    }

    public void setTitleDocReq(String titleDocReq) {
        this.titleDocReq = titleDocReq;
    }

    public String getDescTemp() {
        return descTemp;
    }

    public void setDescTemp(String descTemp) {
        this.descTemp = descTemp;
    }

    public int getCdWeekday() {
        return cdWeekday;
    }

    public void setCdWeekday(int cdWeekday) {
        this.cdWeekday = cdWeekday;
    }

    public String getFgDateslot() {
        return fgDateslot;
    }

    public void setFgDateslot(String fgDateslot) {
        this.fgDateslot = fgDateslot;
    }

    @Override
    public String toString() {
        // Lists every field, including the raw fgDel flag rather than the boolean view.
        return "{" +
                "idTemplateRec='" + idTemplateRec + '\'' +
                ", idTemplate='" + idTemplate + '\'' +
                ", idDoc='" + idDoc + '\'' +
                ", titleDocReq='" + titleDocReq + '\'' +
                ", descTemp='" + descTemp + '\'' +
                ", cdWeekday=" + cdWeekday +
                ", fgDateslot='" + fgDateslot + '\'' +
                ", fgDel='" + fgDel + '\'' +
                '}';
    }
}
