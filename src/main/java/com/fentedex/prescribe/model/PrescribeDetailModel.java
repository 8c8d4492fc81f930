/*
 * Loads prescription detail. The caller's query map goes straight to the prescribe API service,
 * and an Observable wrapping PrescribeDetailVo comes back unsubscribed.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class PrescribeDetailModel implements IBaseModel {
    //查看处方详情
    public Observable<ResBean<PrescribeDetailVo>> prescribeDetail(Map<String, Object> map) {

        return PrescribeApiServiceUtils.getApiService().prescribeDetail(map);
    }
}
