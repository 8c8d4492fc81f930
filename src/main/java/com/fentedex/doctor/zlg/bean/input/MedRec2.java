/*
 * Holds one case record flat, as strings only: visit date, department and doctor names, the des
 * record texts, naDie and handle. Plain getters and setters store and return each value unchanged.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * A case record as the record screen shows it.
 */
public class MedRec2 implements Serializable {
    /**
     * A string, not a date type, so no format is checked or parsed here; callers show or parse it
     * as they need.
     */
    private String visitDate;
    private String medicDeptName;
    private String doctorName;
    /**
     * These des fields share names with those of MedRec.RecInfoBean, but the two classes are
     * separate and this one has no desGds. Copying between them must therefore be done field by
     * field.
     */
    private String desProb;
    private String desCurDie;
    private String desHistDie;
    private String desHistFml;
    private String desHistPsn;
    private String desMedExam;
    private String desOrds;
    /**
     * naDie and handle are plain strings with no link to MedRec's dieList, and they stay null
     * until set.
     */
    private String naDie;
    private String handle;

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getMedicDeptName() {
        return medicDeptName;
    }

    public void setMedicDeptName(String medicDeptName) {
        this.medicDeptName = medicDeptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDesProb() {
        return desProb;
    }

    public void setDesProb(String desProb) {
        this.desProb = desProb;
    }

    public String getDesCurDie() {
        return desCurDie;
    }

    public void setDesCurDie(String desCurDie) {
        this.desCurDie = desCurDie;
    }

    public String getDesHistDie() {
        return desHistDie;
    }

    public void setDesHistDie(String desHistDie) {
        this.desHistDie = desHistDie;
    }

    public String getDesHistFml() {
        return desHistFml;
    }

    public void setDesHistFml(String desHistFml) {
        this.desHistFml = desHistFml;
    }

    public String getDesHistPsn() {
        return desHistPsn;
    }

    public void setDesHistPsn(String desHistPsn) {
        this.desHistPsn = desHistPsn;
    }

    public String getDesMedExam() {
        return desMedExam;
    }

    public void setDesMedExam(String desMedExam) {
        this.desMedExam = desMedExam;
    }

    public String getDesOrds() {
        return desOrds;
    }

    public void setDesOrds(String desOrds) {
        this.desOrds = desOrds;
    }

    public String getNaDie() {
        return naDie;
    }

    public void setNaDie(String naDie) {
        this.naDie = naDie;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
