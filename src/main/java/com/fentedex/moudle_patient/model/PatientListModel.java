/*
 * Loads the patient list for the list contract.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;

public class PatientListModel implements PatientContract.PatientListContract.IModel {

    /**
     * The single string s is passed straight to getPatientList; this class neither checks nor
     * trims it.
     */
    @Override
    public Observable<ResBean<List<PatientVo>>> getNetData(String s) {
        return PatientApiServiceUtils.createService().getPatientList(s);
    }
}
