/*
 * Wraps one Patient so it can be passed as a single event object.
 */
package com.fentedex.doctor.zlg.bean.input;

public class PatientEvent {
    private Patient patient;
    private String src;

    public PatientEvent(Patient patient) {
        this.patient = patient;
    }

    public Patient getPatient() {
        return patient;
    }
}
