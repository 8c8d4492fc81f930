/*
 * Carries the filter and paging values for a screening suggestion query: name and phone text, an
 * age, sbp and dbp values, a screening date range, status fields, a query type, and the current
 * page and page size. Every member is a private field with a pass-through getter and setter, so no
 * range, format or default is applied here.
 */
package com.fentedex.moudle_patient.bean;

public class ScreenSuggestRequestVo {

    private String age;
    private String comTele;
    /**
     * current and size are ints that default to 0 when not set, unlike the String filters, which
     * default to null.
     */
    private int current;
    private String dbp;
    /**
     * dtmScreenCrt and dtmScreenEdt are kept as text, with no check that both are set or that one
     * comes before the other.
     */
    private String dtmScreenCrt;
    private String dtmScreenEdt;
    private String nmPern;
    private String queryType;
    private String sbp;
    private String screenRzStat;
    private String screenStat;
    private int size;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getDtmScreenCrt() {
        return dtmScreenCrt;
    }

    public void setDtmScreenCrt(String dtmScreenCrt) {
        this.dtmScreenCrt = dtmScreenCrt;
    }

    public String getDtmScreenEdt() {
        return dtmScreenEdt;
    }

    public void setDtmScreenEdt(String dtmScreenEdt) {
        this.dtmScreenEdt = dtmScreenEdt;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getScreenRzStat() {
        return screenRzStat;
    }

    public void setScreenRzStat(String screenRzStat) {
        this.screenRzStat = screenRzStat;
    }

    public String getScreenStat() {
        return screenStat;
    }

    public void setScreenStat(String screenStat) {
        this.screenStat = screenStat;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
