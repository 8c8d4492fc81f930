/*
 * Holds the data of one follow-up visit record: identifiers, visit and planned dates, a medication
 * situation, free-text other circumstances and a list of blood pressure and heart rate readings.
 * The two nested beans carry the medication data and the readings. DetectionPressureBean also
 * formats its readings for display, putting "--" in place of empty values.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import java.util.List;

public class FollowupDetail {

    private String idVisitRec;
    private String anotherDate;
    private String dtmVisit;
    private String dtmVisitPlan;
    private MedicationSituationBean medicationSituation;
    private String otherCircumstances;
    /**
     * Stays null until setDetectionPressure is called, so callers must check before iterating it.
     */
    private List<DetectionPressureBean> detectionPressure;

    public String getDtmVisit() {
        return dtmVisit;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public void setIdVisitRec(String idVisitRec) {
        this.idVisitRec = idVisitRec;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    public String getAnotherDate() {
        return anotherDate;
    }

    public void setAnotherDate(String anotherDate) {
        this.anotherDate = anotherDate;
    }

    public MedicationSituationBean getMedicationSituation() {
        return medicationSituation;
    }

    public void setMedicationSituation(MedicationSituationBean medicationSituation) {
        this.medicationSituation = medicationSituation;
    }

    public String getOtherCircumstances() {
        return otherCircumstances;
    }

    public void setOtherCircumstances(String otherCircumstances) {
        this.otherCircumstances = otherCircumstances;
    }

    public List<DetectionPressureBean> getDetectionPressure() {
        return detectionPressure;
    }

    public void setDetectionPressure(List<DetectionPressureBean> detectionPressure) {
        this.detectionPressure = detectionPressure;
    }


    public static class MedicationSituationBean {

        private String medicationAttr;
        private String frequency;

        public String getMedicationAttr() {
            return medicationAttr;
        }

        public void setMedicationAttr(String medicationAttr) {
            this.medicationAttr = medicationAttr;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }
    }


    /**
     * Readings are kept as strings, so they are shown exactly as received and are never parsed as
     * numbers.
     */
    public static class DetectionPressureBean {

        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;

        /**
         * Writes "--" into the systolic or diastolic field itself when it is null or empty, so the
         * getters return "--" after this call. For example, systolic "120" with an empty diastolic
         * gives "120/--  mmHg", with two spaces before the unit.
         */
        public String getBPStr() {
            if (TextUtils.isEmpty(systolicPressure))
                systolicPressure = "--";
            if (TextUtils.isEmpty(diastolicPressure))
                diastolicPressure = "--";
            return systolicPressure + "/" + diastolicPressure + "  mmHg";
        }

        /**
         * Uses the same in-place substitution as getBPStr: an empty heart rate becomes "--" in the
         * field and the result is "--次/分", while "72" gives "72次/分".
         */
        public String getHeartRateStr() {
            if (TextUtils.isEmpty(heartRate))
                heartRate = "--";
            return heartRate + "次/分";
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }
    }

}
