/*
 * Plain mutable record of nine String fields with getters and setters and no logic. It stores
 * sdDept2 with naSdDept2, sdTitle with naSdTitle, and cdHospital with naCdHospital side by side,
 * and nothing here keeps each pair consistent.
 */
package com.fentedex.moudle_patient.bean;

public class EquityProviderVo {
    /**
     * Has the same fields as ConsultsDetailsV2Vo.OrderProviderBaseInfoBean plus sdDept2 and
     * sdTitle, but no imUserIdentifier; code copying between the two must handle those
     * differences.
     */
    private String avator;
    private String cdHospital;
    private String idEmp;
    private String naCdHospital;
    private String naSdDept2;
    private String naSdTitle;
    private String nmEmp;
    private String sdDept2;
    private String sdTitle;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getNaCdHospital() {
        return naCdHospital;
    }

    public void setNaCdHospital(String naCdHospital) {
        this.naCdHospital = naCdHospital;
    }

    public String getNaSdDept2() {
        return naSdDept2;
    }

    public void setNaSdDept2(String naSdDept2) {
        this.naSdDept2 = naSdDept2;
    }

    public String getNaSdTitle() {
        return naSdTitle;
    }

    public void setNaSdTitle(String naSdTitle) {
        this.naSdTitle = naSdTitle;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public String getSdTitle() {
        return sdTitle;
    }

    public void setSdTitle(String sdTitle) {
        this.sdTitle = sdTitle;
    }
}
