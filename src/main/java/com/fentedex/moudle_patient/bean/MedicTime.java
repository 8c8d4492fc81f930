package com.fentedex.moudle_patient.bean;

/**
 * One time of day (HH:mm) at which a drug is taken.
 */
public class MedicTime {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
