/*
 * Plain mutable record with an int age, idPern, nmPern and two sex fields, nmSex and sdSex, each
 * with a getter and setter and no logic.
 */
package com.fentedex.moudle_patient.bean;

public class EquityHolderVo {
    /**
     * age is an int here, unlike the String age fields in ConsultsDetailsV2Vo, so it defaults to 0
     * when unset.
     */
    private int age;
    private String idPern;
    private String nmPern;
    private String nmSex;
    private String sdSex;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }
}
