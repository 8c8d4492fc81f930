/*
 * Network calls for opening a record: issuing it, adding, updating and deleting diagnoses, and
 * loading record detail. Calls that take a RequestBody post it unchanged, while deletion and
 * detail lookup take a parameter map. Each call returns the API service's Observable without
 * subscribing.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class OpenRecordModel implements IBaseModel {


    //开方
    public Observable<ResBean<Integer>> openRecord(RequestBody requestBody) {
        return PrescribeApiServiceUtils.getApiService().openRecord(requestBody);
    }

    //添加诊断
    public Observable<ResBean<AddDiagnoseVo>> addDiagnose(RequestBody requestBody) {
        return PrescribeApiServiceUtils.getApiService().addDiagnose(requestBody);
    }

    //删除诊断
    public Observable<ResBean<Integer>> delDiagnose(Map<String, Object> map) {
        return PrescribeApiServiceUtils.getApiService().delDiagnose(map);
    }

    //修改诊断
    public Observable<ResBean<AddDiagnoseVo>> updateDiagnose(RequestBody body) {
        return PrescribeApiServiceUtils.getApiService().updateDiagnose(body);
    }

    //查看建档详情
    public Observable<ResBean<RecordDetailVo>> checkRecordDetail(Map<String, Object> map) {
        // Returns the same RecordDetailVo type that RecordDetailModel fetches through the same API
        // method.
        return PrescribeApiServiceUtils.getApiService().checkRecordDetail(map);
    }
}
