package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's patients waiting to be accepted, grouped as the server sends them.
 */
public class PatientReport implements Serializable {
    private List<Patient> data;

    public List<Patient> getData() {
        return data;
    }

    public void setData(List<Patient> data) {
        this.data = data;
    }
}
