/*
 * Copies a Patient's profile into a flat bean of address, birth date, sex, phone, ID number,
 * avatar, name and user ID fields, all filled once in the constructor. Address names come from
 * Patient getters, while their codes come straight from Patient's public cd fields, so each name
 * and its code are separate values. Setters exist only for the address, phone and name fields. The
 * rest keep the values copied at construction.
 */
package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.interfaces.OutputBean;

public class EditPatientInfo implements OutputBean {
    private String bod;
    /**
     * The six address fields are public, so they can be read or written directly as well as
     * through the accessors below.
     */
    public String addrCity;
    public String addrCounty;
    public String addrProv;
    public String cdAddrCity;
    public String cdAddrCounty;
    public String cdAddrProv;
    private String cdSex;
    private String comTele;
    private String idCert;
    private String imgPatient;
    private String nmPatient;
    private String nmSex;
    private int user2id;

    /**
     * Requires a non-null Patient; a null bean throws NullPointerException on the first read.
     */
    public EditPatientInfo(Patient bean) {
        //市
        addrCity = bean.getCity();
        cdAddrCity = bean.cdAddrCity;
        //区
        addrCounty = bean.getDistrict();
        cdAddrCounty = bean.cdAddrCounty;
        //省
        addrProv = bean.getProvinces();
        cdAddrProv = bean.cdAddrProv;
        //出生日期
        bod = bean.getBirdate();

        //性别
        cdSex = bean.gender + "";
        nmSex = bean.getSex();
        //联系方式
        comTele = bean.comTele;
        //证件号
        idCert = bean.getIdcard();
        //头像地址
        imgPatient = bean.getAvator();
        //姓名
        nmPatient = bean.getRealname();
        //用户id
        user2id = bean.getUser2id();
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

    /**
     * Birth date has a getter but no setter, like sex, ID number, avatar and user ID.
     */
    public String getBod() {
        return bod;
    }

    public String getCdAddrCity() {
        return cdAddrCity;
    }

    public void setCdAddrCity(String cdAddrCity) {
        this.cdAddrCity = cdAddrCity;
    }

    public String getCdAddrCounty() {
        return cdAddrCounty;
    }

    public void setCdAddrCounty(String cdAddrCounty) {
        this.cdAddrCounty = cdAddrCounty;
    }

    public String getCdAddrProv() {
        return cdAddrProv;
    }

    public void setCdAddrProv(String cdAddrProv) {
        this.cdAddrProv = cdAddrProv;
    }

    public String getCdSex() {
        return cdSex;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getIdCert() {
        return idCert;
    }

    public String getImgPatient() {
        return imgPatient;
    }

    public String getNmPatient() {
        return nmPatient;
    }

    public void setNmPatient(String nmPatient) {
        this.nmPatient = nmPatient;
    }

    public String getNmSex() {
        return nmSex;
    }

    public int getUser2id() {
        return user2id;
    }
}
