/*
 * Mutable holder for one detail record with twenty-seven private fields. Each field has a getter
 * and setter pair that stores or returns the value directly, with no validation, conversion or
 * derived logic. Nothing in the class ties one field to another, so callers must keep related
 * values consistent themselves. The fields carry no mapping annotations, so any name-based mapper
 * would match them by their exact Java spelling.
 */
package com.fentedex.prescribe.entity;

/**
 * 处方详情数据 medItem
 *
 */

public class OrdPresInfoVo {
    /**
     * Each String field starts as null and stays null until its setter runs. Nothing trims or
     * checks the text, so every reader must handle null itself.
     */
    private String cdFreqca;
    private String cdOrditem;
    private String cdPsnPhy;
    /**
     * The int fields default to 0. A record whose value was never set therefore cannot be told
     * apart from one explicitly set to 0.
     */
    private int cnFactorBasMed;
    private int cnFactorBasSale;
    /**
     * daynumOrd is a plain int with no range check, so negative or zero values are stored as
     * given.
     */
    private int daynumOrd;
    private String descOrd;
    private String dosageUnit;
    private String dtmSign;
    private String idMedService;
    private String idMedord;
    private String idMedpres;
    private String mediSpec;
    private String naPdunitBas;
    private String naSdMediExcess;
    private String naSdOrditemType;
    private String naSdUsage;
    private String nmFreqca;
    private String nmOrditem;
    private String noteUsage;
    private int quanUnitSrv;
    /**
     * quantity is a String while the nearby count fields are int. Any arithmetic with it needs the
     * caller to parse it and to cope with text that is not a number.
     */
    private String quantity;
    private String sdMediExcess;
    private String sdOrdStatus;
    private String sdOrditemType;
    private String sdUsage;
    /**
     * The class never increments or compares verNo. Any version check happens wherever the value
     * is read.
     */
    private int verNo;

    /**
     * Getters return the stored field as is, which is null for a String that was never set.
     */
    public String getCdFreqca() {
        return cdFreqca;
    }

    public void setCdFreqca(String cdFreqca) {
        this.cdFreqca = cdFreqca;
    }

    public String getCdOrditem() {
        return cdOrditem;
    }

    public void setCdOrditem(String cdOrditem) {
        this.cdOrditem = cdOrditem;
    }

    public String getCdPsnPhy() {
        return cdPsnPhy;
    }

    public void setCdPsnPhy(String cdPsnPhy) {
        this.cdPsnPhy = cdPsnPhy;
    }

    /**
     * Returns 0 when the setter was never called, the same as an explicit 0.
     */
    public int getCnFactorBasMed() {
        return cnFactorBasMed;
    }

    public void setCnFactorBasMed(int cnFactorBasMed) {
        this.cnFactorBasMed = cnFactorBasMed;
    }

    public int getCnFactorBasSale() {
        return cnFactorBasSale;
    }

    public void setCnFactorBasSale(int cnFactorBasSale) {
        this.cnFactorBasSale = cnFactorBasSale;
    }

    public int getDaynumOrd() {
        return daynumOrd;
    }

    public void setDaynumOrd(int daynumOrd) {
        this.daynumOrd = daynumOrd;
    }

    public String getDescOrd() {
        return descOrd;
    }

    public void setDescOrd(String descOrd) {
        this.descOrd = descOrd;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public String getDtmSign() {
        return dtmSign;
    }

    public void setDtmSign(String dtmSign) {
        this.dtmSign = dtmSign;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedord() {
        return idMedord;
    }

    public void setIdMedord(String idMedord) {
        this.idMedord = idMedord;
    }

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }

    public String getMediSpec() {
        return mediSpec;
    }

    public void setMediSpec(String mediSpec) {
        this.mediSpec = mediSpec;
    }

    public String getNaPdunitBas() {
        return naPdunitBas;
    }

    public void setNaPdunitBas(String naPdunitBas) {
        this.naPdunitBas = naPdunitBas;
    }

    public String getNaSdMediExcess() {
        return naSdMediExcess;
    }

    public void setNaSdMediExcess(String naSdMediExcess) {
        this.naSdMediExcess = naSdMediExcess;
    }

    public String getNaSdOrditemType() {
        return naSdOrditemType;
    }

    public void setNaSdOrditemType(String naSdOrditemType) {
        this.naSdOrditemType = naSdOrditemType;
    }

    public String getNaSdUsage() {
        return naSdUsage;
    }

    public void setNaSdUsage(String naSdUsage) {
        this.naSdUsage = naSdUsage;
    }

    public String getNmFreqca() {
        return nmFreqca;
    }

    public void setNmFreqca(String nmFreqca) {
        this.nmFreqca = nmFreqca;
    }

    public String getNmOrditem() {
        return nmOrditem;
    }

    public void setNmOrditem(String nmOrditem) {
        this.nmOrditem = nmOrditem;
    }

    public String getNoteUsage() {
        return noteUsage;
    }

    public void setNoteUsage(String noteUsage) {
        this.noteUsage = noteUsage;
    }

    public int getQuanUnitSrv() {
        return quanUnitSrv;
    }

    public void setQuanUnitSrv(int quanUnitSrv) {
        this.quanUnitSrv = quanUnitSrv;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Stores whatever text is passed, including null or text that does not parse as a number.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSdMediExcess() {
        return sdMediExcess;
    }

    public void setSdMediExcess(String sdMediExcess) {
        this.sdMediExcess = sdMediExcess;
    }

    public String getSdOrdStatus() {
        return sdOrdStatus;
    }

    public void setSdOrdStatus(String sdOrdStatus) {
        this.sdOrdStatus = sdOrdStatus;
    }

    public String getSdOrditemType() {
        return sdOrditemType;
    }

    public void setSdOrditemType(String sdOrditemType) {
        this.sdOrditemType = sdOrditemType;
    }

    public String getSdUsage() {
        return sdUsage;
    }

    public void setSdUsage(String sdUsage) {
        this.sdUsage = sdUsage;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
