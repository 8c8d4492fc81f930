/*
 * Holds one screening suggestion record. It has identity and name values for the screened person
 * and for the screening and meeting staff, level and traffic-light codes with their names, and
 * phone and name values with Md5 and Sect forms. Most members are private fields with pass-through
 * accessors, but two public fields feed the only logic. idPressureReport drives
 * hasAssessmentReport, and nmPernReal takes priority over nmPern in getNmPern. Fields are
 * scattered between the accessors, which Java permits, so finding a field means searching the
 * whole class rather than the top block.
 */
package com.fentedex.moudle_patient.bean;

import android.text.TextUtils;

public class ScreenSuggestRecordVo {

    private String idScreenRecord; //筛查记录编号
    private String cdSex; //筛查性别
    private String trafficLightName; //红绿灯提示
    private String idPern; //被筛查人员编号
    private String nmEmp; //筛查人员姓名
    private String levelName; //等级
    private String nmPern; //被筛查人员姓名
    private String nmSex; //被筛查人员性别
    /**
     * cdBdmd, cdTet and verNo carry no logic; they are copied in and out as given, and verNo reads
     * 0 when never set.
     */
    private String cdBdmd;
    private String cdTet;
    private int verNo;
    private String cdHospital;
    private String nmEmpMeet; //拜访人员姓名
    private String dtmScreen; //筛查时间
    /**
     * age and fgSuspect are ints, so when never set they read as 0, not as a missing value.
     */
    private int age; //年龄
    private String levelCode; //等级编码
    private int fgSuspect; //是否疑似

    public String getNmEmpMeet() {
        return nmEmpMeet;
    }

    public void setNmEmpMeet(String nmEmpMeet) {
        this.nmEmpMeet = nmEmpMeet;
    }

    /**
     * getScrNmEmp returns scrNmEmp, declared below, which is a different field from nmEmp even
     * though both carry the same comment; the class never copies one into the other.
     */
    public String getScrNmEmp() {
        return scrNmEmp;
    }

    public void setScrNmEmp(String scrNmEmp) {
        this.scrNmEmp = scrNmEmp;
    }

    private String scrNmEmp; //筛查人员姓名
    private String meetIntention; //意向

    public String getMeetIntention() {
        return meetIntention;
    }

    public void setMeetIntention(String meetIntention) {
        this.meetIntention = meetIntention;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    private String cdDynBizSd;

    public String getTrafficLightCode() {
        return trafficLightCode;
    }

    public void setTrafficLightCode(String trafficLightCode) {
        this.trafficLightCode = trafficLightCode;
    }

    /**
     * trafficLightCode and trafficLightName are separate fields; setting the code does not look up
     * or change the name, so a caller must set both for them to agree.
     */
    private String trafficLightCode;

    /**
     * sectNo is a separate field from empSectNo, nmPernSect and nmEmpSect, and none of them is
     * derived from another.
     */
    private String sectNo;

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    private String idEmp;

    /**
     * idPressureReport is public with no accessor, so it is assigned directly and read by
     * hasAssessmentReport below.
     */
    public String idPressureReport;

    /**
     * Returns true when idPressureReport is neither null nor empty, since TextUtils.isEmpty covers
     * both. For example, null or "" gives false and "R1" gives true. No check is made that the id
     * refers to anything.
     */
    public boolean hasAssessmentReport(){
        return !TextUtils.isEmpty(idPressureReport);
    }

    /**
     * nmPernReal is public and has no setter; whenever it holds non-empty text it overrides nmPern
     * in getNmPern.
     */
    public String nmPernReal;
    /**
     * Picks nmPernReal when it is non-null and non-empty, else nmPern. For example, nmPernReal ""
     * with nmPern "A" gives "A", while nmPernReal "B" gives "B" whatever nmPern holds. The result
     * can still be null if both are unset.
     */
    public String getNmPern() {
        if(!TextUtils.isEmpty(nmPernReal)){
            return nmPernReal;
        }
        return nmPern;
    }

    /**
     * Writes only nmPern, so while nmPernReal is non-empty this setter has no visible effect on
     * getNmPern.
     */
    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTeleMd5() {
        return comTeleMd5;
    }

    public void setComTeleMd5(String comTeleMd5) {
        this.comTeleMd5 = comTeleMd5;
    }

    public String getComTeleSect() {
        return comTeleSect;
    }

    public void setComTeleSect(String comTeleSect) {
        this.comTeleSect = comTeleSect;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getDtmScreen() {
        return dtmScreen;
    }

    public void setDtmScreen(String dtmScreen) {
        this.dtmScreen = dtmScreen;
    }

    public String getEmpSectNo() {
        return empSectNo;
    }

    public void setEmpSectNo(String empSectNo) {
        this.empSectNo = empSectNo;
    }

    public String getEntryCrt() {
        return entryCrt;
    }

    public void setEntryCrt(String entryCrt) {
        this.entryCrt = entryCrt;
    }

    public int getFgSuspect() {
        return fgSuspect;
    }

    public void setFgSuspect(int fgSuspect) {
        this.fgSuspect = fgSuspect;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdScreenRecord() {
        return idScreenRecord;
    }

    public void setIdScreenRecord(String idScreenRecord) {
        this.idScreenRecord = idScreenRecord;
    }

    /**
     * index1 to index3 are plain strings stored without parsing or ordering, and nothing ties them
     * to levelCode or resultScreen.
     */
    public String getIndex1() {
        return index1;
    }

    public void setIndex1(String index1) {
        this.index1 = index1;
    }

    public String getIndex2() {
        return index2;
    }

    public void setIndex2(String index2) {
        this.index2 = index2;
    }

    public String getIndex3() {
        return index3;
    }

    public void setIndex3(String index3) {
        this.index3 = index3;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getNaCdHospital() {
        return naCdHospital;
    }

    public void setNaCdHospital(String naCdHospital) {
        this.naCdHospital = naCdHospital;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmEmpMd5() {
        return nmEmpMd5;
    }

    public void setNmEmpMd5(String nmEmpMd5) {
        this.nmEmpMd5 = nmEmpMd5;
    }

    public String getNmEmpSect() {
        return nmEmpSect;
    }

    public void setNmEmpSect(String nmEmpSect) {
        this.nmEmpSect = nmEmpSect;
    }

    public String getNmPernMd5() {
        return nmPernMd5;
    }

    public void setNmPernMd5(String nmPernMd5) {
        this.nmPernMd5 = nmPernMd5;
    }

    public String getNmPernSect() {
        return nmPernSect;
    }

    public void setNmPernSect(String nmPernSect) {
        this.nmPernSect = nmPernSect;
    }

    public String getResultScreen() {
        return resultScreen;
    }

    public void setResultScreen(String resultScreen) {
        this.resultScreen = resultScreen;
    }

    public String getScreenStat() {
        return screenStat;
    }

    public void setScreenStat(String screenStat) {
        this.screenStat = screenStat;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public String getTrafficLightName() {
        return trafficLightName;
    }

    public void setTrafficLightName(String trafficLightName) {
        this.trafficLightName = trafficLightName;
    }


    private String bod;
    private String comTele;
    private String comTeleMd5;
    private String comTeleSect;
    private String dtmCrt;
    private String dtmEdt;
    private String empSectNo;
    private String entryCrt;

    private String index1;
    private String index2;
    private String index3;
    private String naCdHospital;
    private String nmEmpMd5;
    private String nmEmpSect;

    private String nmPernMd5;
    private String nmPernSect;
    private String resultScreen;
    private String screenStat;

}
