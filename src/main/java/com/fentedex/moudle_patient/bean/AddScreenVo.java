/*
 * Data entered when registering a person for screening. It covers a four-level address (province,
 * city, county, township), an organization code, contact, height, weight, identity number and
 * name, plus patient, doctor and register-type strings. Height and weight are text, so any numeric
 * parsing or unit handling is left to callers. Every member is a trivial accessor pair with no
 * validation.
 */
package com.fentedex.moudle_patient.bean;

public class AddScreenVo {


    private String addrCity;/* 市 */
    private String addrCounty;/* 区/县 */
    private String addrProv;/* 省 */
    private String cdHospital;/* 医院机构 */
    private String cdRegn;/* 乡/镇 */
    private String comTele;/* 联系方式 */
    /**
     * A value such as "175" stays text; no unit is attached or checked here.
     */
    private String height;/* 身高 */
    /**
     * Has no inline label, unlike its neighbours; it is stored and returned as given.
     */
    private String idEmp;
    private String idPern;/* 患者ID */
    /**
     * Stored as given, with no length or checksum check.
     */
    private String idtno;/* 身份证号码 */
    private String nmPern;/* 患者名称 */
    /**
     * Free string; this class does not restrict the accepted values.
     */
    private String registerType;
    private String weight;/* 体重 */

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

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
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

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdtno() {
        return idtno;
    }

    public void setIdtno(String idtno) {
        this.idtno = idtno;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
