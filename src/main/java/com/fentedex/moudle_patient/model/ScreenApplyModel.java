/*
 * Covers a screening application. Add and update post a RequestBody and both return
 * AddScreenApplyVo, while checkScreenApply reads details into ScreenApplyDetailVo from a parameter
 * map.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.AddScreenApplyVo;
import com.fentedex.moudle_patient.bean.ScreenApplyDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class ScreenApplyModel implements IBaseModel {

    public Observable<ResBean<AddScreenApplyVo>> addScreenApply(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().addScreenApply(requestBody);
    }

    /**
     * Shares its result type with addScreenApply, so the same callback handling fits either path.
     */
    public Observable<ResBean<AddScreenApplyVo>>  updateScreenApply(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().updateScreenApply(requestBody);
    }

    public Observable<ResBean<ScreenApplyDetailVo>> checkScreenApply(Map<String, Object> stringObjectMap ) {
        return PatientApiServiceUtils.createService().checkScreenApply(stringObjectMap);
    }
}
