/*
 * Holds one medication plan as a Serializable value. Its identifiers, version, edit time, notes
 * and update flag are read-only. The drug name, both unit fields, sdMedic, howLong and repeatTime
 * can be set. The times of day exist twice: as a list of MedicTime objects and as the single
 * string rtime.
 */
package com.fentedex.moudle_patient.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A medication plan: the drug, its dose and unit, and the times of day it is taken (rtime, comma-separated).
 */
public class MedicPlanBean implements Serializable {
    private String idMedicRemind;
    private String idEmp;
    private String idPern;
    private int verNo;
    private String medicName;
    private String naMedicUnit;
    private String medicUnit;
    private String sdMedic;
    private String howLong;
    /**
     * Stays null until getTimes first creates it, so read it only through that getter.
     */
    private List<MedicTime> times;
    /**
     * Separate from times; nothing in this class keeps the two in step, so a change to one leaves
     * the other as it was.
     */
    private String rtime;
    /**
     * A long, so an absent edit time reads as 0.
     */
    private long dtmEdt;
    private String cdTet;
    private String planAddBy;
    /**
     * An int flag, 0 when absent; the class does not enforce it, and its setters work whatever it
     * holds.
     */
    private int fgAllowUpdate;
    private String rnote;
    private boolean repeatTime;

    public String getIdMedicRemind() {
        return idMedicRemind;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public String getIdPern() {
        return idPern;
    }

    public int getVerNo() {
        return verNo;
    }

    public String getMedicName() {
        return medicName;
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public String getNaMedicUnit() {
        return naMedicUnit;
    }

    public void setNaMedicUnit(String naMedicUnit) {
        this.naMedicUnit = naMedicUnit;
    }

    public String getMedicUnit() {
        return medicUnit;
    }

    public void setMedicUnit(String medicUnit) {
        this.medicUnit = medicUnit;
    }

    public String getSdMedic() {
        return sdMedic;
    }

    public void setSdMedic(String sdMedic) {
        this.sdMedic = sdMedic;
    }

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    /** Never null: callers add to it. */
    public List<MedicTime> getTimes() {
        // Lazy creation keeps an instance whose list was never set from handing out null, and the
        // same list is returned on later calls, so items added to it stay in the plan.
        if (times == null) times = new ArrayList<>();
        return times;
    }

    public String getRtime() {
        return rtime;
    }

    public long getDtmEdt() {
        return dtmEdt;
    }

    public String getCdTet() {
        return cdTet;
    }

    public String getPlanAddBy() {
        return planAddBy;
    }

    public int getFgAllowUpdate() {
        return fgAllowUpdate;
    }

    public String getRnote() {
        return rnote;
    }

    public void setRepeatTime(boolean repeatTime) {
        this.repeatTime = repeatTime;
    }
}
