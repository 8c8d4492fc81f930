/*
 * Passes a caller-filled, Object-valued map to the courseRecord service call. The resulting
 * Observable of CourseRecordVo is returned untouched.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.CourseRecordVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class CourseRecordModel implements IBaseModel {

    public Observable<ResBean<CourseRecordVo>> courseRecord(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().courseRecord(stringObjectMap);
    }

}
