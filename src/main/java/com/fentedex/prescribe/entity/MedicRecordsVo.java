/*
 * Carries one medicine entry as a bean of twenty-eight String fields. Every value is held as text,
 * including fields named dosage, dosageMax, numPack and the three cnFactorBas ones, so nothing
 * here parses, validates or computes with them. A caller that needs a number must convert it and
 * must handle null or malformed text itself. Getters return fields as set, setters overwrite them
 * without checks, and all fields stay null until set. The class declares no constructor and no
 * equality methods, so instances compare by identity.
 */
package com.fentedex.prescribe.entity;

public class MedicRecordsVo {

    private  String  idMedicine ;
    private  String   cdMedicine;
    private  String   nmMedicine;
    private  String   nmTrade;
    /**
     * Many fields come as an sd-prefixed value paired with an na-prefixed one of the same stem,
     * such as sdPdtp with naSdPdtp and sdFreqca with naSdFreqca. Each field is set independently,
     * and nothing keeps a pair consistent.
     */
    private  String   sdPdtp;
    private  String   naSdPdtp;
    private  String   naPdunitBas;
    private  String   naPdunitSale;
    /**
     * The cnFactorBas fields are strings, so any arithmetic with them needs parsing by the caller.
     * A null or non-numeric value fails only at that parse.
     */
    private  String   cnFactorBasSale;
    private  String   cnFactorBasMed;
    private  String   cnFactorBasInvt;
    private  String   packSpec;
    private  String   sdFreqca;
    private  String   naSdFreqca;
    /**
     * dosage and dosageMax are both text, and comparing them as strings gives the wrong order for
     * numbers. For example, "10" sorts before "9", so a numeric check has to parse both values
     * first.
     */
    private  String   dosage;
    private  String   sdDosageUnit;
    private  String   naSdDosageUnit;
    private  String   mediSpec;
    /**
     * numPack is text despite its name. Null and the empty string are both possible here and
     * remain distinct.
     */
    private  String   numPack;
    private  String   sdDose;
    private  String   naSdDose;
    private  String   sdUsage;
    private  String   nmUsage;
    /**
     * icon is stored exactly as given; nothing in this class interprets its content.
     */
    private  String   icon;
    private  String   sdMediClass1;
    private  String   naSdMediClass1;
    private  String   dosageMax;
    private  String   sdClassInsurance;

    public String getIdMedicine(){
        return idMedicine;
    }

    public void setIdMedicine(String idMedicine){
        this.idMedicine = idMedicine;
    }

    public String getCdMedicine(){
        return cdMedicine;
    }

    public void setCdMedicine(String cdMedicine){
        this.cdMedicine = cdMedicine;
    }

    public String getNmMedicine(){
        return nmMedicine;
    }

    public void setNmMedicine(String nmMedicine){
        this.nmMedicine = nmMedicine;
    }

    public String getNmTrade(){
        return nmTrade;
    }

    public void setNmTrade(String nmTrade){
        this.nmTrade = nmTrade;
    }


    public String getSdPdtp(){
        return sdPdtp;
    }

    public void setSdPdtp(String sdPdtp){
        this.sdPdtp = sdPdtp;
    }

    public String getNaSdPdtp(){
        return naSdPdtp;
    }

    public void setNaSdPdtp(String naSdPdtp){
        this.naSdPdtp = naSdPdtp;
    }

    public String getNaPdunitBas(){
        return naPdunitBas;
    }

    public void setNaPdunitBas(String naPdunitBas){
        this.naPdunitBas = naPdunitBas;
    }

    public String getNaPdunitSale(){
        return naPdunitSale;
    }

    public void setNaPdunitSale(String naPdunitSale){
        this.naPdunitSale = naPdunitSale;
    }

    public String getCnFactorBasSale(){
        return cnFactorBasSale;
    }

    public void setCnFactorBasSale(String cnFactorBasSale){
        this.cnFactorBasSale = cnFactorBasSale;
    }

    public String getCnFactorBasMed(){
        return cnFactorBasMed;
    }

    public void setCnFactorBasMed(String cnFactorBasMed){
        this.cnFactorBasMed = cnFactorBasMed;
    }

    public String getCnFactorBasInvt(){
        return cnFactorBasInvt;
    }

    public void setCnFactorBasInvt(String cnFactorBasInvt){
        this.cnFactorBasInvt = cnFactorBasInvt;
    }

    public String getPackSpec(){
        return packSpec;
    }

    public void setPackSpec(String packSpec){
        this.packSpec = packSpec;
    }

    public String getSdFreqca(){
        return sdFreqca;
    }

    public void setSdFreqca(String sdFreqca){
        this.sdFreqca = sdFreqca;
    }

    public String getNaSdFreqca(){
        return naSdFreqca;
    }

    public void setNaSdFreqca(String naSdFreqca){
        this.naSdFreqca = naSdFreqca;
    }

    public String getDosage(){
        return dosage;
    }

    public void setDosage(String dosage){
        this.dosage = dosage;
    }

    public String getSdDosageUnit(){
        return sdDosageUnit;
    }

    public void setSdDosageUnit(String sdDosageUnit){
        this.sdDosageUnit = sdDosageUnit;
    }

    public String getNaSdDosageUnit(){
        return naSdDosageUnit;
    }

    public void setNaSdDosageUnit(String naSdDosageUnit){
        this.naSdDosageUnit = naSdDosageUnit;
    }

    public String getMediSpec(){
        return mediSpec;
    }

    public void setMediSpec(String mediSpec){
        this.mediSpec = mediSpec;
    }

    public String getNumPack(){
        return numPack;
    }

    public void setNumPack(String numPack){
        this.numPack = numPack;
    }

    public String getSdDose(){
        return sdDose;
    }

    public void setSdDose(String sdDose){
        this.sdDose = sdDose;
    }

    public String getNaSdDose(){
        return naSdDose;
    }

    public void setNaSdDose(String naSdDose){
        this.naSdDose = naSdDose;
    }

    public String getSdUsage(){
        return sdUsage;
    }

    public void setSdUsage(String sdUsage){
        this.sdUsage = sdUsage;
    }

    public String getNmUsage(){
        return nmUsage;
    }

    public void setNmUsage(String nmUsage){
        this.nmUsage = nmUsage;
    }

    public String getIcon(){
        return icon;
    }

    public void setIcon(String icon){
        this.icon = icon;
    }

    public String getSdMediClass1(){
        return sdMediClass1;
    }

    public void setSdMediClass1(String sdMediClass1){
        this.sdMediClass1 = sdMediClass1;
    }

    public String getNaSdMediClass1(){
        return naSdMediClass1;
    }

    public void setNaSdMediClass1(String naSdMediClass1){
        this.naSdMediClass1 = naSdMediClass1;
    }

    public String getDosageMax(){
        return dosageMax;
    }

    public void setDosageMax(String dosageMax){
        this.dosageMax = dosageMax;
    }

    public String getSdClassInsurance(){
        return sdClassInsurance;
    }

    public void setSdClassInsurance(String sdClassInsurance){
        this.sdClassInsurance = sdClassInsurance;
    }
}
