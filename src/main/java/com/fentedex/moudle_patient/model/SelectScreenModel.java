/*
 * Requests screening home data by passing the caller's parameter map unchanged to the patient API
 * service and returning its observable response, so the caller subscribes and handles threading
 * and errors.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class SelectScreenModel implements IBaseModel {

    public Observable<ResBean<ScreeningHomeVo>> selectScreen(Map<String, Object> map) {
        return PatientApiServiceUtils.createService().screeningHome(map);
    }
}
