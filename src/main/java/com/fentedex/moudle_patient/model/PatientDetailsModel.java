/*
 * Supplies patient details for the details contract and also extends BaseModel.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.model.bean.PatientDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class PatientDetailsModel extends BaseModel implements PatientContract.PatientDetailsContract.IModel {

    /**
     * getHtttp is the contract's name for this call. It forwards the string map to
     * getPatientDetails and returns the PatientDetailVo Observable unchanged.
     */
    @Override
    public Observable<ResBean<PatientDetailVo>> getHtttp(Map<String, String> stringStringMap) {
        return PatientApiServiceUtils.createService().getPatientDetails(stringStringMap);
    }
}
