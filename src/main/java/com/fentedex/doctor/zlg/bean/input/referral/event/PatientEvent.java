/*
 * Event object carrying the chosen Patient, which is set once through the constructor.
 */
package com.fentedex.doctor.zlg.bean.input.referral.event;

import com.fentedex.doctor.zlg.bean.input.Patient;

/**
 * 选择所属患者 - 回调
 *
 * */
public class PatientEvent {

    public Patient patient;

    public PatientEvent(Patient patient) {
        this.patient = patient;
    }
}
