/*
 * Loads record detail. The caller's query map is forwarded to checkRecordDetail, which returns an
 * Observable wrapping RecordDetailVo that is not yet subscribed.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class RecordDetailModel implements IBaseModel {
    //查看建档详情
    public Observable<ResBean<RecordDetailVo>> checkRecordDetail(Map<String, Object> map) {
        return PrescribeApiServiceUtils.getApiService().checkRecordDetail(map);
    }
}
