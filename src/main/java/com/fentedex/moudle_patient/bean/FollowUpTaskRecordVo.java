/*
 * Flattens one follow-up task and the resident it belongs to into a single set of get/set
 * properties, with no logic between them. Many of its task fields share names and types with
 * FollowUpTasksVo, and most of its resident fields also appear in FollowUpDetailVo. None of the
 * code shown copies values between these classes, so each one has to be filled on its own.
 */
package com.fentedex.moudle_patient.bean;

public class FollowUpTaskRecordVo {
    /**
     * 居民年龄
     */
    private int age;
    /**
     * 计划时间
     */
    private String dtmVisitPlan;
    /**
     * 随访是否完成
     */
    private String fgStatTask;
    /**
     * 随访计划 - 随访居民主键
     */
    private String idPern;
    /**
     * 随访计划 - 居民随访记录id
     */
    private String idVisitRec;
    /**
     * 居民姓名
     */
    private String nmPern;
    /**
     * 居民 - 居民性别
     */
    private String nmSex;
    /**
     * 最近 - 几次随访
     */
    private int noVisit;
    /**
     * 版本
     */
    private int verNo;
    /**
     * 分析模版
     */
    private String analysisTpl;
    /**
     * 出生日期
     */
    private String bod;
    /**
     * 随访类型-业务阶段
     */
    private String cdDynBizSd;
    /**
     * 手机-联系电话
     */
    private String comTele;
    /**
     * 签约时间
     */
    private String contractTime;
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
     * 随访名称-模板
     */
    private String nmVisitRec;
    /**
     * 随访名称-数据表
     */
    private String nmVisitTable;
    /**
     * 家庭地址-城市
     */
    private String addrCity;
    /**
     * 家庭地址-省份
     */
    private String addrProv;
    /**
     * 家庭地址-区县
     */
    private String addrCounty;
    /**
     * 随访类型-业务类型
     */
    private String sdBiz;

    /**
     * age is a primitive int: it reads 0 when never set and is stored apart from bod, so the two
     * are not kept in step.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    /**
     * fgStatTask is a free string; this class does not restrict it to particular values.
     */
    public String getFgStatTask() {
        return fgStatTask;
    }

    public void setFgStatTask(String fgStatTask) {
        this.fgStatTask = fgStatTask;
    }

    /**
     * idPern and idVisitRec are separate string identifiers; the class does not link them or check
     * either one for null.
     */
    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public void setIdVisitRec(String idVisitRec) {
        this.idVisitRec = idVisitRec;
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

    /**
     * noVisit and verNo are ints copied in and out unchanged; nothing here counts or increments
     * them.
     */
    public int getNoVisit() {
        return noVisit;
    }

    public void setNoVisit(int noVisit) {
        this.noVisit = noVisit;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getAnalysisTpl() {
        return analysisTpl;
    }

    public void setAnalysisTpl(String analysisTpl) {
        this.analysisTpl = analysisTpl;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    /**
     * fgLeaf and fgModify hold their flags as strings, unlike modifyDate, which is a boolean that
     * defaults to false.
     */
    public String getFgLeaf() {
        return fgLeaf;
    }

    public void setFgLeaf(String fgLeaf) {
        this.fgLeaf = fgLeaf;
    }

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

    /**
     * idTpl and analysisTpl have unrelated setters here; nothing looks one up from the other.
     */
    public String getIdTpl() {
        return idTpl;
    }

    public void setIdTpl(String idTpl) {
        this.idTpl = idTpl;
    }

    /**
     * The is prefix follows the JavaBeans boolean convention, so bean introspection exposes this
     * as a modifyDate property; it is false until set.
     */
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

    /**
     * The three address parts are independent strings; none is built from or checked against
     * another.
     */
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

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getNmVisitTable() {
        return nmVisitTable;
    }

    public void setNmVisitTable(String nmVisitTable) {
        this.nmVisitTable = nmVisitTable;
    }

    /**
     * contractTime is stored as a raw string; it is not parsed or compared with dtmVisitPlan.
     */
    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    /**
     * nmVisitRec and nmVisitTable have separate setters, so setting one leaves the other null if
     * it was never set.
     */
    public String getNmVisitRec() {
        return nmVisitRec;
    }

    public void setNmVisitRec(String nmVisitRec) {
        this.nmVisitRec = nmVisitRec;
    }
}
