/*
 * Lists medication plans from a string map and sends delete or stop requests as caller-built
 * RequestBody objects. Each method returns the service's Observable directly.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.MedicPlanBeanNewVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class MedicPlanModel implements IBaseModel {

    public Observable<ResBean<MedicPlanBeanNewVo>> medicPlanList(Map<String, String> map) {
        return PatientApiServiceUtils.createService().medicPlanList(map);
    }

    /**
     * Same service call as EditMedicModel.delMedicPlan. Results are typed ResBean of Object, so
     * callers can rely only on the ResBean wrapper.
     */
    public Observable<ResBean<Object>> delMedicPlan(RequestBody body) {
        return PatientApiServiceUtils.createService().delMedicPlan(body);
    }

    public Observable<ResBean<Object>> stopMedicPlan(RequestBody body) {
        return PatientApiServiceUtils.createService().stopMedicPlan(body);
    }

}
