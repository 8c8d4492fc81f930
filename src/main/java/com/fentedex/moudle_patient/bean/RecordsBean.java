/*
 * Holds one medicine entry as a code string and a name string, both read and written through plain
 * accessors with no checks.
 */
package com.fentedex.moudle_patient.bean;

public class RecordsBean {

    /**
     * cdMedicine : CD6953794770107711491
     * nmMedicine : 氨糖软骨素钙栓(氨糖尤利)
     */

    private String cdMedicine;
    private String nmMedicine;

    public String getCdMedicine() {
        return cdMedicine;
    }

    public void setCdMedicine(String cdMedicine) {
        this.cdMedicine = cdMedicine;
    }

    public String getNmMedicine() {
        return nmMedicine;
    }

    public void setNmMedicine(String nmMedicine) {
        this.nmMedicine = nmMedicine;
    }
}
