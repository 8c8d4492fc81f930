/*
 * Holds one follow-up plan with the resident's name, sex and age and the plan's task list, as
 * get/set properties without logic. It carries the same plan fields as FollowUpDetailVo, minus the
 * address, phone, bod and period fields. The code shown never converts between the two classes, so
 * a field added to one has to be added to the other by hand if both need it.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class FollowUpRecordsVo {
    /**
     * 居民年龄
     */
    private int age;
    /**
     * 签约时间
     */
    private String contractTime;
    /**
     * 随访名称 - 模板
     */
    private String descVisitTemplate;
    /**
     *  随访计划 - 结束时间
     */
    private String dtmPlanEnd;
    /**
     *  随访计划 - 开始时间
     */
    private String dtmPlanStart;
    /**
     * 随访日期
     */
    private String dtmVisitPlan;
    /**
     * 是否长期随访
     */
    private String fgAlways;
    /**
     * 是否长期随访名称
     */
    private String fgAlwaysName;
    /**
     * 随访计划状态
     */
    private String fgVisitStatus;
    /**
     * 随访计划 - id
     */
    private String idVisitPlan;
    /**
     * 居民姓名
     */
    private String nmPern;
    /**
     * 居民 - 居民性别
     */
    private String nmSex;
    /**
     * 随访计划 - 名称
     */
    private String nmVisitPlan;
    /**
     * 随访模版 - 名称
     */
    private String nmVisitTemplate;
    /**
     * 计划名称
     */
    private String planName;
    /**
     * 随访类型
     */
    private String tpVisit;
    /**
     * 版本
     */
    private int verNo;
    /**
     * 随访任务信息
     */
    private List<FollowUpTasksVo> followUpTasks;

    /**
     * age is a primitive int, so it reads 0 when never set, and it is not derived from any date
     * held here.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getDescVisitTemplate() {
        return descVisitTemplate;
    }

    public void setDescVisitTemplate(String descVisitTemplate) {
        this.descVisitTemplate = descVisitTemplate;
    }

    /**
     * Both plan bounds are unparsed strings; neither their format nor their order is checked.
     */
    public String getDtmPlanStart() {
        return dtmPlanStart;
    }

    public void setDtmPlanStart(String dtmPlanStart) {
        this.dtmPlanStart = dtmPlanStart;
    }

    public String getDtmPlanEnd() {
        return dtmPlanEnd;
    }

    public void setDtmPlanEnd(String dtmPlanEnd) {
        this.dtmPlanEnd = dtmPlanEnd;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    /**
     * The flag and its display name are independent strings; setting one does not update the
     * other.
     */
    public String getFgAlways() {
        return fgAlways;
    }

    public void setFgAlways(String fgAlways) {
        this.fgAlways = fgAlways;
    }

    public String getFgAlwaysName() {
        return fgAlwaysName;
    }

    public void setFgAlwaysName(String fgAlwaysName) {
        this.fgAlwaysName = fgAlwaysName;
    }

    /**
     * Status is kept as a free string; no set of allowed values is enforced here.
     */
    public String getFgVisitStatus() {
        return fgVisitStatus;
    }

    public void setFgVisitStatus(String fgVisitStatus) {
        this.fgVisitStatus = fgVisitStatus;
    }

    /**
     * The identifier is kept as a string with no check for null or empty values.
     */
    public String getIdVisitPlan() {
        return idVisitPlan;
    }

    public void setIdVisitPlan(String idVisitPlan) {
        this.idVisitPlan = idVisitPlan;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getNmVisitPlan() {
        return nmVisitPlan;
    }

    public void setNmVisitPlan(String nmVisitPlan) {
        this.nmVisitPlan = nmVisitPlan;
    }

    public String getNmVisitTemplate() {
        return nmVisitTemplate;
    }

    public void setNmVisitTemplate(String nmVisitTemplate) {
        this.nmVisitTemplate = nmVisitTemplate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTpVisit() {
        return tpVisit;
    }

    public void setTpVisit(String tpVisit) {
        this.tpVisit = tpVisit;
    }

    /**
     * verNo is a plain int copied in and out as-is; nothing here increments or compares it.
     */
    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * Hands back the list reference held by this object, not a copy; it is null until the setter
     * runs.
     */
    public List<FollowUpTasksVo> getFollowUpTasks() {
        return followUpTasks;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list are visible through the getter.
     */
    public void setFollowUpTasks(List<FollowUpTasksVo> followUpTasks) {
        this.followUpTasks = followUpTasks;
    }
}
