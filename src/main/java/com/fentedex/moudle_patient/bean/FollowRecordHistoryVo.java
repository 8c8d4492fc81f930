/*
 * Plain mutable record with getters and setters and no logic: strings such as nmPern, addrProv,
 * addrCity, addrCounty, bod and comTele, two ints, a contractTime string and one nested
 * HistoryTasksVo.
 */
package com.fentedex.moudle_patient.bean;

public class FollowRecordHistoryVo {
    /**
     * age and verNo are primitive ints, so they read as 0 when unset, while the String fields and
     * historyTasks default to null.
     */
    private int age;
    private String nmPern;
    private String nmSex;
    private int verNo;
    /**
     * addrProv, addrCity and addrCounty are kept as separate fields with no combined form; any
     * joining of them happens outside this class.
     */
    private String addrCity;
    private String addrCounty;
    private String addrProv;
    private String bod;
    private String comTele;
    /**
     * historyTasks is stored and returned by reference, so the getter hands back the same object
     * and changes through it reach this record.
     */
    private HistoryTasksVo historyTasks;
    private String contractTime;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public String getAddrCounty() {
        return addrCounty;
    }

    public void setAddrCounty(String addrCounty) {
        this.addrCounty = addrCounty;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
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

    public HistoryTasksVo getHistoryTasks() {
        return historyTasks;
    }

    public void setHistoryTasks(HistoryTasksVo historyTasks) {
        this.historyTasks = historyTasks;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }
}
