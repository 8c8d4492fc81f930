/*
 * Lists the services that can be opened and loads case review detail. The list call takes no
 * parameters, and the detail call forwards a query map. Both return Observables without
 * subscribing.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.entity.ServicePermissionVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ServicePermissionModel implements IBaseModel {

    //查看可开服务列表
    public Observable<ResBean<List<ServicePermissionVo>>> servicePermission() {
        return PrescribeApiServiceUtils.getApiService().servicePermission();
    }

    //病例查看详情
    public Observable<ResBean<ReviewDetailVo>> checkReviewDetail(Map<String, Object> map) {
        // The map carries the query parameters, and the reply wraps a ReviewDetailVo.
        return PrescribeApiServiceUtils.getApiService().checkReviewDetail(map);
    }
}
