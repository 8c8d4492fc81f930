/*
 * Wraps three course calls of the patient API service: add and update send a caller-built
 * RequestBody, while delete sends a parameter map. Each call creates a fresh service through
 * PatientApiServiceUtils and returns its Observable unchanged, so subscription, threading and
 * error handling stay with the caller.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class AddCourseModel implements IBaseModel {

    public Observable<ResBean<Integer>> addCourse(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().addCourse(requestBody);
    }

    public Observable<ResBean<Integer>> updateCourse(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().updateCourse(requestBody);
    }

    /**
     * The map is forwarded as given; no keys are added or checked here.
     */
    public Observable<ResBean<Integer>> delCourse(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().delCourse(stringObjectMap);
    }

}
