/*
 * Implements the manual-add contract's model. One call looks up a patient by idPern, and the other
 * saves the entered patient data from a string map.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.model.bean.AddPatSuccessVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class ManualAddModel implements PatientContract.ManualAddContract.IModel {
    @Override
    public Observable<ResBean<PatientVo>> queryPatientInfo(String idPern) {
        return PatientApiServiceUtils.createService().queryPatientInfo(idPern);
    }

    /**
     * The contract method savePatient maps to the service's saveAddPatient call. The
     * AddPatSuccessVo result is passed back without inspection.
     */
    @Override
    public Observable<ResBean<AddPatSuccessVo>> savePatient(Map<String, String> stringStringMap) {
        return PatientApiServiceUtils.createService().saveAddPatient(stringStringMap);
    }
}
