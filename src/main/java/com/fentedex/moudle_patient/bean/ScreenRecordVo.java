/*
 * Holds one row of a screening record list: identity, contact, address, body and screening-type
 * values for a person, plus list state such as a total count and a selection flag. Every member is
 * a private field reached through a getter and setter that store and return the value unchanged.
 * Fields are declared in two places, with idScreenRecord after the accessors, which Java allows
 * because field order within a class does not affect access. The int and boolean fields default to
 * 0 and false, so a record whose source omits them reports those values rather than a missing one.
 */
package com.fentedex.moudle_patient.bean;

public class ScreenRecordVo {

    private String idPern;
    private String nmPern;
    private String bod;
    private String nmSex;
    private int vipLever;
    private int age;
    /**
     * height is an int while weight is a String, so they behave differently. height can never be
     * null and defaults to 0, while weight can be null or hold any text.
     */
    private int height;
    private String weight;
    private String sdScrtp;
    private String nmScrtp;
    private String dtmCrt;
    /**
     * comTele and comTelePlain are two separate strings; setting one never fills the other, so
     * each must be set where it is needed.
     */
    private String comTele;
    private String comTelePlain;
    private String phoneRg;
    private String avator;
    private String nmEmp;
    private String reportTime;
    /**
     * addr is a standalone string; it is not built from addrProv, addrCity, addrCounty or cdRegn,
     * and nothing here keeps it in step with them.
     */
    private String addr;
    private String nmProjTag;
    private String cdRegn;
    private String addrCity;
    private String addrCounty;
    private String addrProv;
    private int fgScreen;
    /**
     * total is stored on each record rather than counted from anything in this class, so its value
     * is whatever the source put on that row.
     */
    private int total;
    /**
     * select is a mutable flag with default false that callers toggle through setSelect and read
     * through isSelect, the boolean getter form, which no other field here uses.
     */
    private boolean select;

    /**
     * meetState and meetIntention share names with fields in ScreenApplyDetailVo but are separate
     * copies; updating one object does not change the other.
     */
    private int meetState;
    private String meetIntention;
    //是否疑似
    private int fgSuspect;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdRegn() {
        return cdRegn;
    }

    public void setCdRegn(String cdRegn) {
        this.cdRegn = cdRegn;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTelePlain() {
        return comTelePlain;
    }

    public void setComTelePlain(String comTelePlain) {
        this.comTelePlain = comTelePlain;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public int getFgScreen() {
        return fgScreen;
    }

    public void setFgScreen(int fgScreen) {
        this.fgScreen = fgScreen;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmProjTag() {
        return nmProjTag;
    }

    public void setNmProjTag(String nmProjTag) {
        this.nmProjTag = nmProjTag;
    }

    public String getNmScrtp() {
        return nmScrtp;
    }

    public void setNmScrtp(String nmScrtp) {
        this.nmScrtp = nmScrtp;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSdScrtp() {
        return sdScrtp;
    }

    public void setSdScrtp(String sdScrtp) {
        this.sdScrtp = sdScrtp;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getVipLever() {
        return vipLever;
    }

    public void setVipLever(int vipLever) {
        this.vipLever = vipLever;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    public int getMeetState() {
        return meetState;
    }

    public void setMeetState(int meetState) {
        this.meetState = meetState;
    }

    public String getMeetIntention() {
        return meetIntention;
    }

    public void setMeetIntention(String meetIntention) {
        this.meetIntention = meetIntention;
    }

    public int getFgSuspect() {
        return fgSuspect;
    }

    public void setFgSuspect(int fgSuspect) {
        this.fgSuspect = fgSuspect;
    }

    private String idScreenRecord;

    public String getIdScreenRecord() {
        return idScreenRecord;
    }

    public void setIdScreenRecord(String idScreenRecord) {
        this.idScreenRecord = idScreenRecord;
    }

}
