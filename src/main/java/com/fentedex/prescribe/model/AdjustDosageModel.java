/*
 * Creates and updates medical orders for the dosage adjustment screen. Each method passes its
 * prepared request body straight to the shared prescribe API service and returns that Observable.
 * Neither method subscribes, so the caller starts and disposes the request.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * description: 调整用量
 */
public class AdjustDosageModel implements IBaseModel {

    public Observable<ResBean<DoctorsRequestVo>> addDoctorsOrder(RequestBody body) {
        return PrescribeApiServiceUtils.getApiService().addDoctorsOrder(body);
    }

    public Observable<ResBean<DoctorsRequestVo>> updateDoctorsOrder(RequestBody body) {
        return PrescribeApiServiceUtils.getApiService().updateDoctorsOrder(body);
    }
}
