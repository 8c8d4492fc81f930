/*
 * Carries one follow-up plan together with the resident's profile and address fields and the list
 * of its tasks, as plain get/set properties with no logic between them. Nothing here computes or
 * cross-checks values: age is stored apart from bod, and the plan dates, period and status are
 * held as raw strings exactly as supplied, so any format rules live with whoever fills the object.
 * A caller builds it by calling setters in any order and reads it back through the matching
 * getters.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

/**
 * Every property is optional at this level: a String never set reads as null, and the two int
 * properties, age and verNo, read as 0, so a 0 age cannot be told apart from a missing one.
 */
public class FollowUpDetailVo {
    /**
     * 地址 - 城市
     */
    private String addrCity;
    /**
     * 地址 - 省份
     */
    private String addrProv;
    /**
     * 地址 - 区县
     */
    private String addrCounty;
    /**
     * 出生日期
     */
    private String bod;
    /**
     * 居民手机
     */
    private String comTele;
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
     * 随访计划 - 主键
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
     * 目标 - 周期
     */
    private String sdPeriod;
    /**
     * 计划 - 周期
     */
    private String naPeriod;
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

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
    }

    public String getAddrCounty() {
        return addrCounty;
    }

    public void setAddrCounty(String addrCounty) {
        this.addrCounty = addrCounty;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    /**
     * Returns the stored number as given; it is not recomputed from bod, so the two can disagree
     * if only one of them is set.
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
     * The start and end strings are kept independently and never compared, so an end earlier than
     * the start passes through unchanged.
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

    /**
     * sdPeriod and naPeriod are separate strings with separate setters; setting one leaves the
     * other as it was.
     */
    public String getSdPeriod() {
        return sdPeriod;
    }

    public void setSdPeriod(String sdPeriod) {
        this.sdPeriod = sdPeriod;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    /**
     * fgAlways and fgAlwaysName are not linked: changing the flag does not refresh its display
     * name, so a caller changing one has to set the other itself to keep them matching.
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

    public String getNaPeriod() {
        return naPeriod;
    }

    public void setNaPeriod(String naPeriod) {
        this.naPeriod = naPeriod;
    }

    /**
     * verNo is a primitive int, so a value absent from the source arrives as 0 rather than null.
     */
    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * Returns the same list object that was passed to the setter, not a copy, so changes made
     * through it are seen by every holder of that list; it is null until set.
     */
    public List<FollowUpTasksVo> getFollowUpTasks() {
        return followUpTasks;
    }

    /**
     * Stores the caller's list reference directly, so a later change to that list by the caller
     * shows up here too.
     */
    public void setFollowUpTasks(List<FollowUpTasksVo> followUpTasks) {
        this.followUpTasks = followUpTasks;
    }
}
