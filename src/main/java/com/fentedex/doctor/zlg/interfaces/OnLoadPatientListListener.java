/*
 * Callback for a patient list load: onSuccess gets the PatientList and onFailure a message.
 */
package com.fentedex.doctor.zlg.interfaces;

import com.fentedex.doctor.zlg.bean.input.PatientList;

public interface OnLoadPatientListListener {
    void onSuccess(PatientList data);

    void onFailure(String msg);
}
