/*
 * Summary of one patient's follow-up plan: plan dates, status, template text, patient name and
 * sex, plus a list of FollowUpTasksVo entries. Every value except age and verNo is a string,
 * including the status and the long-term flag, so checks compare string codes. Getters return
 * stored references directly, so edits to the returned task list change this object's list.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

/**添加筛查邀请
 */
public class AddScreenPersonVo {

    private int age;//年龄
    /**
     * Free text; no date parsing is done here.
     */
    private String contractTime;//约定就诊时间
    private String descVisitTemplate;//描述
    /**
     * Start and end dates are independent strings; nothing checks that the start comes before the
     * end.
     */
    private String dtmPlanStart;//计划开始日期
    private String dtmPlanEnd;//计划结束日期
    private String dtmVisitPlan;//随访时间
    /**
     * fgAlways and fgAlwaysName are set separately, so changing the flag does not update its
     * display name.
     */
    private String fgAlways;//是否长期
    private String fgAlwaysName;
    /**
     * The documented states are digits held as a String, so test with "1".equals(...) rather than
     * against the int 1.
     */
    private String fgVisitStatus;//状态 0 未开启，1 执行中，2 已暂停，3 已结束
    private String idVisitPlan;//随访计划id
    private String nmPern;//患者名字
    private String nmSex;//性别
    private String nmVisitPlan;//计划名称
    private String nmVisitTemplate;//模板名称
    private String planName;//计划的病种
    private String tpVisit;//随访时间类型
    /**
     * Defaults to 0 when absent from the data.
     */
    private int verNo;//verNo
    /**
     * Null until set; an unset plan has no empty list to iterate.
     */
    private List<FollowUpTasksVo> followUpTasks;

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

    public String getFgVisitStatus() {
        return fgVisitStatus;
    }

    public void setFgVisitStatus(String fgVisitStatus) {
        this.fgVisitStatus = fgVisitStatus;
    }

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

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public List<FollowUpTasksVo> getFollowUpTasks() {
        return followUpTasks;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setFollowUpTasks(List<FollowUpTasksVo> followUpTasks) {
        this.followUpTasks = followUpTasks;
    }
}
