/*
 * Holds one task row: the patient's name, sex, age, birth date, address split into province, city
 * and county, and phone, then the task's business codes, visit record and table, visit number,
 * planned time and two flags. Every field has only a getter, so the class gives callers a
 * read-only view.
 */
package com.fentedex.moudle_patient.bean;

/**
 * A follow-up task left over from an earlier date, with its patient.
 */
public class LegacyFollowUpTasksVo {
    private String nmPern;
    private String nmSex;
    /**
     * An int, so an absent age reads as 0 rather than null.
     */
    private int age;
    private String bod;
    private String addrProv;
    private String addrCity;
    private String addrCounty;
    private String comTele;
    private String contractTime;
    private String analysisTpl;
    private String cdDynBizSd;
    private String sdBiz;
    private String idPern;
    private String idVisitRec;
    private String nmVisitTable;
    /**
     * An int like age, so an absent visit number reads as 0.
     */
    private int noVisit;
    /**
     * Kept as text; nothing here parses or checks the date.
     */
    private String dtmVisitPlan;
    /**
     * Text here, while CourseRecordVo keeps its fgModify as an int, so the two are not compared
     * directly.
     */
    private String fgModify;
    private String fgStatTask;

    public String getNmPern() {
        return nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public int getAge() {
        return age;
    }

    public String getBod() {
        return bod;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public String getAddrCounty() {
        return addrCounty;
    }

    public String getComTele() {
        return comTele;
    }

    public String getContractTime() {
        return contractTime;
    }

    public String getAnalysisTpl() {
        return analysisTpl;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public String getSdBiz() {
        return sdBiz;
    }

    public String getIdPern() {
        return idPern;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public String getNmVisitTable() {
        return nmVisitTable;
    }

    public int getNoVisit() {
        return noVisit;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public String getFgModify() {
        return fgModify;
    }

    public String getFgStatTask() {
        return fgStatTask;
    }
}
