/*
 * Loads the screening home data. The caller's map goes to screeningHome, and the Observable of
 * ScreeningHomeVo comes back unchanged.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class ScreeningHomeModel implements IBaseModel {

    public Observable<ResBean<ScreeningHomeVo>> screeningHome(Map<String, Object> stringObjectMap ) {
        return PatientApiServiceUtils.createService().screeningHome(stringObjectMap);
    }
}
