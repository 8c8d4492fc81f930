/*
 * Plain mutable record with ten private fields, nine String and one int, each exposed through a
 * getter and setter with no checks. Fields such as howLong and rtime are kept as raw strings, so
 * any parsing of them happens outside this class.
 */
package com.fentedex.moudle_patient.bean;

public class EditMedic {
    /**
     * cdTet, sdMedic and the id fields pass through unchanged; their format is not checked here.
     */
    private String cdTet;
    private String howLong;
    private String idEmp;
    private String idMedicRemind;
    private String idPern;
    private String medicName;
    private String medicUnit;
    private String rtime;
    private String sdMedic;
    /**
     * verNo is a primitive int, so an unset value reads as 0, while the String fields default to
     * null.
     */
    private int verNo;

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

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

    public String getIdMedicRemind() {
        return idMedicRemind;
    }

    public void setIdMedicRemind(String idMedicRemind) {
        this.idMedicRemind = idMedicRemind;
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

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
