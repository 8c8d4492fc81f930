/*
 * Sends medication edits and plan deletions as caller-built RequestBody objects. delMedicPlan is
 * the same service call MedicPlanModel makes, and both results are typed ResBean of Object.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class EditMedicModel implements IBaseModel {

    public Observable<ResBean<Object>> editMedic(RequestBody body) {
        return PatientApiServiceUtils.createService().editMedic(body);
    }

    public Observable<ResBean<Object>> delMedicPlan(RequestBody body) {
        return PatientApiServiceUtils.createService().delMedicPlan(body);
    }
}
