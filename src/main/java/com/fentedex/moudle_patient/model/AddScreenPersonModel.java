/*
 * Gives a screening-person screen two calls of the patient API service. One submits a caller-built
 * RequestBody and the other looks up a patient by idPern; each returns the service's Observable as
 * is.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddScreenPersonModel implements IBaseModel {

    public Observable<ResBean<String>> addScreenPerson(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().addScreenPerson(requestBody);
    }
    /**
     * idPern is passed straight through, with no empty or null check here.
     */
    public Observable<ResBean<PatientVo>> queryPatientInfo(String idPern) {
        return PatientApiServiceUtils.createService().queryPatientInfo(idPern);
    }
}
