/*
 * Extends Order with one extra medical record of type DiseaseCourse, exposed by a getter and
 * setter.
 */
package com.fentedex.doctor.zlg.bean.input;

public class OrderDetail extends Order {
    private DiseaseCourse medicalRecord;

    public DiseaseCourse getMedicalRecord() {
        return medicalRecord;
    }

    public void setMedicalRecord(DiseaseCourse medicalRecord) {
        this.medicalRecord = medicalRecord;
    }
}
