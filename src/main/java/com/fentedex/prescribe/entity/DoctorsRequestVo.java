/*
 * Carries one medicine line of a prescription: item id and name, dose limits and unit conversion
 * values, usage, frequency and unit codes with display names, quantities, insurance class, and the
 * prescription and service package it belongs to. All of these are Strings, even counts and ratios
 * such as daynumOrd, dosageMax and cnFactorBasMed, so any arithmetic needs a parse step that
 * handles null and non-numeric text. Accessors just store and return values, without validation.
 * Only updateItem and edit are not text: updateItem starts at 0 and edit starts at true.
 */
package com.fentedex.prescribe.entity;

/**
 * A class with this same name lives in com.fentedex.common.bean, and DisposeBean's list holds that
 * one, so the two cannot be swapped without converting.
 */
public class DoctorsRequestVo {
    private String cdOrditem;//药品Id:
    private String cnFactorBasMed;//默认剂量转换比：
    private String cnFactorBasSale;//医保转换比例：
    private String ctr1;
    private String ctr2;
    private String daynumOrd;//数量
    private String descOrd;
    private String dosageMax;//最大使用剂量:
    private String idMedService;//服务包Id:
    private String idMedpres;//处方表Id
    private String mediSpec;//药品包装规格
    private String naPdunitBas;//默认计量单位
    private String nmDosageUnit;//计量单位
    /**
     * Display name paired with the code in sdFreqca; the two are set separately, so a caller
     * changing one must change the other to keep them matching.
     */
    private String nmFreqca;
    private String nmMediExcess;//是否过量
    private String nmOrditem;//药品名称
    private String nmOrditemType;//药品类别名称
    private String nmUsage;//用法名称
    private String noteUsage;//具体用法
    private String quanUnitSrv;
    private String quantity;//几剂
    private String sdClassInsurance;//统筹等级：
    /**
     * Code for the unit named in nmDosageUnit, under the same rule: the fields are independent and
     * nothing here keeps them in step.
     */
    private String sdDosageUnit;//计量单位Id:
    private String sdFreqca;//用药频率Id:
    /**
     * Code counterpart of nmMediExcess; both are text and neither is ever derived from the other.
     */
    private String sdMediExcess;//是否过量：
    /**
     * Code counterpart of nmOrditemType, kept independently like the other code and name pairs.
     */
    private String sdOrditemType;//药品分类：
    /**
     * Code counterpart of nmUsage; noteUsage is stored on its own and is not filled from either.
     */
    private String sdUsage;//默认用法
    /**
     * Spec quantity and its unit are split across sdDose and naSdDose, while mediSpec holds its
     * own text; nothing keeps the three consistent.
     */
    private String sdDose;//规格数量
    private String naSdDose;//规格数量单位
    private String idMedord;
    /**
     * A String here, while IdTatchVo keeps verNo as an int, so copying between them needs a
     * conversion.
     */
    private String verNo;

    /**
     * Java default 0 when unset; the class attaches no meaning to any value.
     */
    private int updateItem;
    /**
     * Initialised to true for every new instance, so a line reads as editable until setEdit(false)
     * is called.
     */
    private boolean edit=true;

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

    public int getUpdateItem() {
        return updateItem;
    }

    public void setUpdateItem(int updateItem) {
        this.updateItem = updateItem;
    }

    /**
     * Named with the is prefix, so bean-property tools see this as the property edit.
     */
    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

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
}
