/*
 * Describes one follow-up task: its planned date, completion flag, record identifiers, template
 * and display settings, and the list of DetectionPressureVo entries it carries. The properties are
 * plain get/set pairs. The two booleans default to false, the two ints to 0 and the rest to null
 * until set, and no method derives one value from another.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class FollowUpTasksVo {
    /**
     * 另一日期
     */
    private String anotherDate;
    /**
     * 是否可以临时修改随访结束日期
     */
    private boolean modify;
    /**
     * 计划时间
     */
    private String dtmVisitPlan;
    /**
     * 随访是否完成
     */
    private String fgStatTask;
    /**
     * 随访计划 - 居民随访记录id
     */
    private String idVisitRec;
    /**
     * 随访名称
     */
    private String nmVisitRec;
    /**
     * 随访名称-数据表
     */
    private String nmVisitTable;
    /**
     * 版本
     */
    private int verNo;
    /**
     * 最近 - 几次随访
     */
    private int noVisit;
    /**
     * 分析模版
     */
    private String analysisTpl;

    /**
     * 随访类型-业务阶段
     */
    private String cdDynBizSd;
    /**
     * 是否叶子
     */
    private String fgLeaf;
    /**
     * 是否可修改
     */
    private String fgModify;
    /**
     * 图标
     */
    private String iconUrl;
    /**
     * 模版-id
     */
    private String idTpl;
    /**
     * 是否可修改日期
     */
    private boolean modifyDate;
    /**
     * 随访类型-业务类型
     */
    private String sdBiz;
    /**
     * 随访记录 - 真实信息
     */
    private List<DetectionPressureVo> detectionPressure;

    /**
     * anotherDate is a raw string kept apart from dtmVisitPlan; neither one is parsed or compared.
     */
    public String getAnotherDate() {
        return anotherDate;
    }

    public void setAnotherDate(String anotherDate) {
        this.anotherDate = anotherDate;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    /**
     * fgStatTask is a string, so the flag holds whatever value the source supplies rather than a
     * boolean.
     */
    public String getFgStatTask() {
        return fgStatTask;
    }

    public void setFgStatTask(String fgStatTask) {
        this.fgStatTask = fgStatTask;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public void setIdVisitRec(String idVisitRec) {
        this.idVisitRec = idVisitRec;
    }

    /**
     * The JavaBeans is prefix makes bean introspection see a boolean property named modify;
     * modifyDate below follows the same pattern as a separate flag.
     */
    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public String getNmVisitRec() {
        return nmVisitRec;
    }

    public void setNmVisitRec(String nmVisitRec) {
        this.nmVisitRec = nmVisitRec;
    }
    /**
     * noVisit is a primitive int, so an absent value reads as 0.
     */
    public int getNoVisit() {
        return noVisit;
    }

    public void setNoVisit(int noVisit) {
        this.noVisit = noVisit;
    }

    public String getNmVisitTable() {
        return nmVisitTable;
    }

    public void setNmVisitTable(String nmVisitTable) {
        this.nmVisitTable = nmVisitTable;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * Returns the list object held by this task, not a copy, so edits through it change this
     * task's data; it is null until set.
     */
    public List<DetectionPressureVo> getDetectionPressure() {
        return detectionPressure;
    }

    /**
     * Stores the given list reference directly without copying or checking it, so a null or empty
     * list is accepted as is.
     */
    public void setDetectionPressure(List<DetectionPressureVo> detectionPressure) {
        this.detectionPressure = detectionPressure;
    }

    public String getAnalysisTpl() {
        return analysisTpl;
    }

    public void setAnalysisTpl(String analysisTpl) {
        this.analysisTpl = analysisTpl;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    public String getFgLeaf() {
        return fgLeaf;
    }

    public void setFgLeaf(String fgLeaf) {
        this.fgLeaf = fgLeaf;
    }

    /**
     * fgModify is a string while modify and modifyDate are booleans; setting one does not change
     * the others.
     */
    public String getFgModify() {
        return fgModify;
    }

    public void setFgModify(String fgModify) {
        this.fgModify = fgModify;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIdTpl() {
        return idTpl;
    }

    public void setIdTpl(String idTpl) {
        this.idTpl = idTpl;
    }

    public boolean isModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(boolean modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getSdBiz() {
        return sdBiz;
    }

    public void setSdBiz(String sdBiz) {
        this.sdBiz = sdBiz;
    }
}
