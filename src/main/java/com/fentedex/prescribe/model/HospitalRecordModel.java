/*
 * Submits an inpatient record application body. It returns an Observable whose ResBean wraps a
 * RecordVo, which carries an error code and a payment path.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 描述: 住院建档model
 */

public class HospitalRecordModel implements IBaseModel {

    public Observable<ResBean<RecordVo>> applayRecord(RequestBody body) {
        return PrescribeApiServiceUtils.getApiService().applayRecord(body);
    }
}
