/*
 * Builds a reduced copy of an ItemsBean by reading selected values through its getters in the
 * constructor, then exposes them through plain getters and setters. After construction the copy is
 * independent, so later changes to the source item do not reach it.
 */
package com.dallavan.examplet.doctorlibrary.bean;

public class SignBean {

    private  int cnDaysMedord;

    private  String desSpec ="";
    
    private String idFreqcaMedord = "";

    
    private String idPd = "";

    
    private String idUsgeMedord = "";

    
    private String naUnitSrvMed = "";
    
    private String note = "";

    
    
    private double quanPdOrd;
    
    private double quanPkgunit;
    
    /**
     * The constructor never assigns this, so it stays 0 until setSaveType is called.
     */
    private int saveType = 0;

    /**
     * Copies nine values from the item; idFreqcaMedord and idUsgeMedord are taken from the item's
     * idFreqcaDef and idUsgeDef, not from its same-named fields, and because those source fields
     * have no initializer in ItemsBean they can overwrite the empty-string defaults here with
     * null. A null bean throws NullPointerException at the first getter call.
     */
    public SignBean(ItemsBean bean) {
        this.cnDaysMedord = bean.getCnDaysMedord();
        this.desSpec = bean.getDesSpec();
        this.idPd = bean.getIdPd();
        this.idFreqcaMedord = bean.getIdFreqcaDef();
        this.idUsgeMedord = bean.getIdUsgeDef();
        this.naUnitSrvMed = bean.getNaUnitSrvMed();
        this.note = bean.getNote();
        this.quanPdOrd = bean.getQuanPdOrd();
        this.quanPkgunit = bean.getQuanPkgunit();
    }

    public int getCnDaysMedord() {
        return cnDaysMedord;
    }

    public void setCnDaysMedord(int cnDaysMedord) {
        this.cnDaysMedord = cnDaysMedord;
    }

    public String getDesSpec() {
        return desSpec;
    }

    public void setDesSpec(String desSpec) {
        this.desSpec = desSpec;
    }

    public String getIdFreqcaMedord() {
        return idFreqcaMedord;
    }

    public void setIdFreqcaMedord(String idFreqcaMedord) {
        this.idFreqcaMedord = idFreqcaMedord;
    }

    public String getIdPd() {
        return idPd;
    }

    public void setIdPd(String idPd) {
        this.idPd = idPd;
    }

    public String getIdUsgeMedord() {
        return idUsgeMedord;
    }

    public void setIdUsgeMedord(String idUsgeMedord) {
        this.idUsgeMedord = idUsgeMedord;
    }

    public String getNaUnitSrvMed() {
        return naUnitSrvMed;
    }

    public void setNaUnitSrvMed(String naUnitSrvMed) {
        this.naUnitSrvMed = naUnitSrvMed;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getQuanPdOrd() {
        return quanPdOrd;
    }

    public void setQuanPdOrd(double quanPdOrd) {
        this.quanPdOrd = quanPdOrd;
    }

    public double getQuanPkgunit() {
        return quanPkgunit;
    }

    public void setQuanPkgunit(double quanPkgunit) {
        this.quanPkgunit = quanPkgunit;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }
}
