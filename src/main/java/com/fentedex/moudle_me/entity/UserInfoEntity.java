/*
 * Holds one user record as flat fields with plain getters and setters and no other logic. Each
 * getter returns exactly what its setter stored, or null or 0 before that. The class extends
 * ResBean with its own type as the type argument, so it can be passed wherever
 * ResBean<UserInfoEntity> is expected. Three fields are ints: cdSign, fgIdtstatus and verNo. Every
 * other field, including dates, height and weight, is a String.
 */
package com.fentedex.moudle_me.entity;

import com.jzgx.http.bean.ResBean;

/**
 * @Description 用户信息
 */
public class UserInfoEntity extends ResBean<UserInfoEntity> {
    /**
     * addrCity :
     * addrCounty :
     * addrProv :
     * bod :
     * cdBdmd :
     * cdHospital :
     * cdSign : 0
     * cdTet :
     * dtmCrt : 1553675318000
     * dtmEdt : 1553675318000
     * fgChnmld :
     * fgIdtstatus : 1
     * fgMerge :
     * height :
     * idEmp : HI00000000000055
     * idtno :
     * idtnoMd5 :
     * idtnoSect :
     * mpiEmp :
     * nmChnmld :
     * nmEdu :
     * nmEmp :
     * nmEmpMd5 :
     * nmEmpSect :
     * nmNation :
     * nmSex :
     * sdEdu :
     * sdIdttp :
     * sdNation :
     * sdParWay :
     * sdSex :
     * sdUsrtp :
     * sectNo :
     * twMem :
     * twPy : fqm
     * twWbx : fqm
     * verNo : 1
     * weight :
     */

    private String addrCity;
    /**
     * addrProv, addrCity and addrCounty are independent strings. Nothing here joins or checks
     * them, so any combined address has to be built by the caller.
     */
    private String addrCounty;
    private String addrProv;
    /**
     * A String here, unlike the long bod in UserInfoDetailEntity.DoctorBaseInfoVO, whose getter
     * formats it. getBod returns the stored text with no formatting.
     */
    private String bod;
    private String cdBdmd;
    private String cdHospital;
    /**
     * Primitive int, so an absent value and an explicit 0 both read as 0.
     */
    private int cdSign;
    private String cdTet;
    /**
     * dtmCrt and dtmEdt are kept as text even when they hold digits. Any conversion is left to the
     * caller, and Long.parseLong on an empty or non-numeric value throws NumberFormatException.
     */
    private String dtmCrt;
    private String dtmEdt;
    private String fgChnmld;
    /**
     * An int like cdSign and verNo. It reads 0 until set, so unset cannot be told apart from 0.
     */
    private int fgIdtstatus;
    private String fgMerge;
    /**
     * Stored as text, as is weight. Numeric use needs parsing and a separate check for null or
     * empty strings.
     */
    private String height;
    private String idEmp;
    /**
     * idtno, idtnoMd5 and idtnoSect are separate fields. Setting one never updates the others, so
     * each must be filled on its own.
     */
    private String idtno;
    private String idtnoMd5;
    private String idtnoSect;
    private String mpiEmp;
    private String nmChnmld;
    private String nmEdu;
    private String nmEmp;
    /**
     * Like the idtno group, nmEmp, nmEmpMd5 and nmEmpSect are stored independently, with nothing
     * derived between them.
     */
    private String nmEmpMd5;
    private String nmEmpSect;
    private String nmNation;
    private String nmSex;
    /**
     * sdEdu and nmEdu are kept side by side with no lookup between them, as are sdNation and
     * nmNation and sdSex and nmSex.
     */
    private String sdEdu;
    private String sdIdttp;
    private String sdNation;
    private String sdParWay;
    /**
     * A String here, while DoctorBaseInfoVO keeps its sdSex as an int. Copying between the two
     * needs an explicit conversion, which fails on empty text.
     */
    private String sdSex;
    private String sdUsrtp;
    private String sectNo;
    private String twMem;
    private String twPy;
    private String twWbx;
    /**
     * Primitive int that reads 0 until set.
     */
    private int verNo;
    private String weight;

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

    public int getCdSign() {
        return cdSign;
    }

    public void setCdSign(int cdSign) {
        this.cdSign = cdSign;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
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

    public String getFgChnmld() {
        return fgChnmld;
    }

    public void setFgChnmld(String fgChnmld) {
        this.fgChnmld = fgChnmld;
    }

    public int getFgIdtstatus() {
        return fgIdtstatus;
    }

    public void setFgIdtstatus(int fgIdtstatus) {
        this.fgIdtstatus = fgIdtstatus;
    }

    public String getFgMerge() {
        return fgMerge;
    }

    public void setFgMerge(String fgMerge) {
        this.fgMerge = fgMerge;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdtno() {
        return idtno;
    }

    public void setIdtno(String idtno) {
        this.idtno = idtno;
    }

    public String getIdtnoMd5() {
        return idtnoMd5;
    }

    public void setIdtnoMd5(String idtnoMd5) {
        this.idtnoMd5 = idtnoMd5;
    }

    public String getIdtnoSect() {
        return idtnoSect;
    }

    public void setIdtnoSect(String idtnoSect) {
        this.idtnoSect = idtnoSect;
    }

    public String getMpiEmp() {
        return mpiEmp;
    }

    public void setMpiEmp(String mpiEmp) {
        this.mpiEmp = mpiEmp;
    }

    public String getNmChnmld() {
        return nmChnmld;
    }

    public void setNmChnmld(String nmChnmld) {
        this.nmChnmld = nmChnmld;
    }

    public String getNmEdu() {
        return nmEdu;
    }

    public void setNmEdu(String nmEdu) {
        this.nmEdu = nmEdu;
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

    public String getNmNation() {
        return nmNation;
    }

    public void setNmNation(String nmNation) {
        this.nmNation = nmNation;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdEdu() {
        return sdEdu;
    }

    public void setSdEdu(String sdEdu) {
        this.sdEdu = sdEdu;
    }

    public String getSdIdttp() {
        return sdIdttp;
    }

    public void setSdIdttp(String sdIdttp) {
        this.sdIdttp = sdIdttp;
    }

    public String getSdNation() {
        return sdNation;
    }

    public void setSdNation(String sdNation) {
        this.sdNation = sdNation;
    }

    public String getSdParWay() {
        return sdParWay;
    }

    public void setSdParWay(String sdParWay) {
        this.sdParWay = sdParWay;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSdUsrtp() {
        return sdUsrtp;
    }

    public void setSdUsrtp(String sdUsrtp) {
        this.sdUsrtp = sdUsrtp;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public String getTwMem() {
        return twMem;
    }

    public void setTwMem(String twMem) {
        this.twMem = twMem;
    }

    public String getTwPy() {
        return twPy;
    }

    public void setTwPy(String twPy) {
        this.twPy = twPy;
    }

    public String getTwWbx() {
        return twWbx;
    }

    public void setTwWbx(String twWbx) {
        this.twWbx = twWbx;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
