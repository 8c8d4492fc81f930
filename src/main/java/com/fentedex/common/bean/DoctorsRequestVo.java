/*
 * Holds one prescription line item as a plain mutable bean. Every field except updateItem and edit
 * is a String, so doses, quantities, contents, ids and times arrive and leave as text, and any
 * arithmetic or date handling has to parse them outside this class. Each accessor reads or writes
 * exactly one field with no checks, defaults or conversions, so null stays null. The only non-zero
 * starting state is edit, which begins true; updateItem begins at 0. The setters can be called in
 * any order.
 */
package com.fentedex.common.bean;

/**
 * The getter and setter pairs are listed in a different order from the fields, and noteUsage is
 * declared after the methods. Neither order affects behaviour, so a new field can go anywhere as
 * long as it gets its own pair.
 */
public class DoctorsRequestVo {

    //"医保项目名称",
    private String nmOrditem;
    //"医保项目编码",
    private String cdOrditem;
    //"医保项目类别(非编码项目0)",
    private String sdOrditemType;
    /**
     * Stored beside sdOrditemType and set separately; nothing in this class keeps the two
     * consistent.
     */
    private String nmOrditemType;
    //"商品名名称",
    private String descOrd;
    //"给药途径",
    private String sdUsage;
    /**
     * Paired with sdUsage in the same way: each has its own setter, so a caller that changes one
     * must change the other itself.
     */
    private String nmUsage;
    //"用药频次",
    private String sdFreqca;
    /**
     * Paired with sdFreqca in the same independent way.
     */
    private String nmFreqca;
    //"单次剂量",
    private String dosageMax;
    //"单次剂量计量单位",
    private String sdDosageUnit;
    //"单次剂量计量单位名称",
    private String nmDosageUnit;
    //"累计剂量",
    private String sdDose;
    //剂量计量单位（累计剂量单位切换）
    private String naSdDose;
    //"总量(现价)",
    private String quantity;
    //"医保含量",
    private String cnFactorBasMed;
    //"销售价格含量",
    private String cnFactorBasSale;
    //"医保含量单位",
    private String naPdunitBas;
    //"销售价格单位",
    private String quanUnitSrv;
    /**
     * These three fields carry no notes. Like the rest, they are text passed through unchanged,
     * and nmMediExcess and sdMediExcess are set separately.
     */
    private String nmMediExcess;
    private String sdMediExcess;
    private String sdClassInsurance;
    //"药品规格(零售)",
    private String mediSpec;
    //"商品医院基本目录 ",
    private String idMedService;
    //"销售单位",
    private String ctr1;
    /**
     * Sits beside ctr1 but has no note of its own; its accessors copy the value in and out without
     * interpretation.
     */
    private String ctr2;
    //"处方明细ID"
    private String idMedord;
    //更新日志id
    private String verNo;
    //0:未操作(数据正确)，1:数据不合理，2:已被后台修改
    private int updateItem;
    //隐藏内容
    private boolean edit = true;
    //医嘱状态
    private String sdOrdStatus;
    //处方id
    private String idMedpres;
    //开方医生编码
    private String cdPsnPhy;
    //申请时间
    private String dtmSign;
    //每次用药天数
    private String daynumOrd;

    public String getSdOrdStatus() {
        return sdOrdStatus;
    }

    public void setSdOrdStatus(String sdOrdStatus) {
        this.sdOrdStatus = sdOrdStatus;
    }

    public String getCdOrditem() {
        return cdOrditem;
    }

    public void setCdOrditem(String cdOrditem) {
        this.cdOrditem = cdOrditem;
    }

    public String getCnFactorBasMed() {
        return cnFactorBasMed;
    }

    public void setCnFactorBasMed(String cnFactorBasMed) {
        this.cnFactorBasMed = cnFactorBasMed;
    }

    public String getCnFactorBasSale() {
        return cnFactorBasSale;
    }

    public void setCnFactorBasSale(String cnFactorBasSale) {
        this.cnFactorBasSale = cnFactorBasSale;
    }

    public String getCtr1() {
        return ctr1;
    }

    public void setCtr1(String ctr1) {
        this.ctr1 = ctr1;
    }

    public String getCtr2() {
        return ctr2;
    }

    public void setCtr2(String ctr2) {
        this.ctr2 = ctr2;
    }

    public String getDaynumOrd() {
        return daynumOrd;
    }

    public void setDaynumOrd(String daynumOrd) {
        this.daynumOrd = daynumOrd;
    }

    public String getDescOrd() {
        return descOrd;
    }

    public void setDescOrd(String descOrd) {
        this.descOrd = descOrd;
    }

    /**
     * Returns the single-dose text exactly as set. It is never parsed, so "2.5" and "2.50" stay
     * different strings.
     */
    public String getDosageMax() {
        return dosageMax;
    }

    public void setDosageMax(String dosageMax) {
        this.dosageMax = dosageMax;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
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

    public String getNmDosageUnit() {
        return nmDosageUnit;
    }

    public void setNmDosageUnit(String nmDosageUnit) {
        this.nmDosageUnit = nmDosageUnit;
    }

    public String getNmFreqca() {
        return nmFreqca;
    }

    public void setNmFreqca(String nmFreqca) {
        this.nmFreqca = nmFreqca;
    }

    public String getNmMediExcess() {
        return nmMediExcess;
    }

    public void setNmMediExcess(String nmMediExcess) {
        this.nmMediExcess = nmMediExcess;
    }

    public String getNmOrditem() {
        return nmOrditem;
    }

    public void setNmOrditem(String nmOrditem) {
        this.nmOrditem = nmOrditem;
    }

    public String getNmOrditemType() {
        return nmOrditemType;
    }

    public void setNmOrditemType(String nmOrditemType) {
        this.nmOrditemType = nmOrditemType;
    }

    public String getNmUsage() {
        return nmUsage;
    }

    public void setNmUsage(String nmUsage) {
        this.nmUsage = nmUsage;
    }

    /**
     * Reads noteUsage, which is declared at the end of the class; Java lets methods use fields
     * declared later, so the position has no effect.
     */
    public String getNoteUsage() {
        return noteUsage;
    }

    public void setNoteUsage(String noteUsage) {
        this.noteUsage = noteUsage;
    }

    public String getQuanUnitSrv() {
        return quanUnitSrv;
    }

    public void setQuanUnitSrv(String quanUnitSrv) {
        this.quanUnitSrv = quanUnitSrv;
    }

    /**
     * The total is text too, so summing or comparing totals needs parsing by the caller, which
     * must handle null and non-numeric values.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSdClassInsurance() {
        return sdClassInsurance;
    }

    public void setSdClassInsurance(String sdClassInsurance) {
        this.sdClassInsurance = sdClassInsurance;
    }

    public String getSdDosageUnit() {
        return sdDosageUnit;
    }

    public void setSdDosageUnit(String sdDosageUnit) {
        this.sdDosageUnit = sdDosageUnit;
    }

    public String getSdFreqca() {
        return sdFreqca;
    }

    public void setSdFreqca(String sdFreqca) {
        this.sdFreqca = sdFreqca;
    }

    public String getSdMediExcess() {
        return sdMediExcess;
    }

    public void setSdMediExcess(String sdMediExcess) {
        this.sdMediExcess = sdMediExcess;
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

    public String getIdMedord() {
        return idMedord;
    }

    public void setIdMedord(String idMedord) {
        this.idMedord = idMedord;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }

    /**
     * Starts at 0 for a new object. The setter takes any int, so values other than the three noted
     * states are stored without complaint.
     */
    public int getUpdateItem() {
        return updateItem;
    }

    public void setUpdateItem(int updateItem) {
        this.updateItem = updateItem;
    }

    /**
     * True on construction and changed only through setEdit, so a bean that is never touched
     * reports true.
     */
    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Holds the cumulative dose; its unit is kept separately in naSdDose, and changing one does
     * not update the other.
     */
    public String getSdDose() {
        return sdDose;
    }

    public void setSdDose(String sdDose) {
        this.sdDose = sdDose;
    }

    public String getNaSdDose() {
        return naSdDose;
    }

    public void setNaSdDose(String naSdDose) {
        this.naSdDose = naSdDose;
    }

    public String getCdPsnPhy() {
        return cdPsnPhy;
    }

    public void setCdPsnPhy(String cdPsnPhy) {
        this.cdPsnPhy = cdPsnPhy;
    }

    /**
     * Returned as the raw string the caller set; no date format is checked or applied here.
     */
    public String getDtmSign() {
        return dtmSign;
    }

    public void setDtmSign(String dtmSign) {
        this.dtmSign = dtmSign;
    }

    /**
     * Usage note text, reached through getNoteUsage and setNoteUsage above.
     */
    private String noteUsage;
}
