/*
 * Mutable holder for seven String values about one medicine entry, read and written through plain
 * getters and setters. No method validates, trims or derives anything, so each field stays null
 * until its setter runs and keeps whatever text it was given, empty strings included.
 */
package com.fentedex.moudle_patient.bean;

public class SaveMedic {

    private String howLong;
    /**
     * The two identifiers are stored side by side, with no check that either is set or that they
     * belong together.
     */
    private String idEmp;
    private String idPern;
    private String medicName;
    private String medicUnit;
    private String rtime;
    private String sdMedic;

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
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

    public String getMedicName() {
        return medicName;
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public String getMedicUnit() {
        return medicUnit;
    }

    public void setMedicUnit(String medicUnit) {
        this.medicUnit = medicUnit;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getSdMedic() {
        return sdMedic;
    }

    public void setSdMedic(String sdMedic) {
        this.sdMedic = sdMedic;
    }
}
