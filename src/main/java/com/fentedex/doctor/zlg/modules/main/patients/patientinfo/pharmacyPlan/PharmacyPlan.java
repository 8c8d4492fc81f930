/*
 * Holds one medication plan entry as Gson reads it from server JSON, where alternate names let two
 * payload shapes fill the same fields. Name getters URL-decode the stored text, the flag getters
 * turn 0/1 ints into booleans, and syscUnit derives the numeric unit code from the dose unit text.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;

public class PharmacyPlan {
    /**
     * 用药计划的那个条目
     */
    @SerializedName(value = "howLong", alternate = {"singleDose"})
    private float howLong;
    private String create_time;
    private int id;
    private String doseUnit;//剂量单位
    /**
     * Read from "isCanDel" or "isDel"; isDel() treats only 1 as true, so any other value reads as
     * not deletable.
     */
    @SerializedName(value = "isCanDel", alternate = {"isDel"})
    private int isDel;//是否可删,0-不能删，1-可以删
    private int isOpen;//是否启用
    @SerializedName(value = "medicName", alternate = {"drugsName"})
    private String medicName;
    private int medicUnit;
    private String rTime;
    //单位
    public  void syscUnit(){
        // A null doseUnit is switched as "" so it falls to the default instead of throwing; null,
        // "片" and any unknown or differently cased text such as "ML" all give 1, while e.g. "mg"
        // gives 4.
        switch (doseUnit == null ? "" : doseUnit){
            case "粒":
                medicUnit=2;
                break;
            case "g":
                medicUnit=3;
                break;
            case "mg":
                medicUnit=4;
                break;
            case "ml":
                medicUnit=5;
                break;
            case "cup":
                medicUnit=6;
                break;
            case "IU":
                medicUnit=7;
                break;
            case "片":
            default:
                medicUnit=1;
                break;
        }
    }


    public boolean isDel() {
        return isDel == 1;
    }

    public boolean isOpen() {
        return  isOpen==1;
    }

    private String docName;
    private String disableName;
    /**
     * Returns the decoded name; the setter stores its argument as given, so the text is decoded on
     * every read.
     */
    public String getDocName() {
        return NetUtil.decodeURL(docName);
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }
    public String getDisableName() {
        return NetUtil.decodeURL(disableName);
    }

    public void setDisableName(String disableName) {
        this.disableName = disableName;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMedicName() {
        return NetUtil.decodeURL(medicName);
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public int getMedicUnit() {
        return medicUnit;
    }

    public void setMedicUnit(int medicUnit) {
        this.medicUnit = medicUnit;
    }

    public String getrTime() {
        return rTime;
    }

    public void setrTime(String rTime) {
        this.rTime = rTime;
    }

    /**
     * Dose amount; Gson fills it from "howLong" or "singleDose" but writes it back only as
     * "howLong", and the activity refuses to save a value of 0 or less.
     */
    public float getHowLong() {
        return howLong;
    }

    public void setHowLong(float howLong) {
        this.howLong = howLong;
    }
}
