/*
 * Reads and opens service permission for the record status screen. servicePermissionDetail takes
 * query parameters and returns the status. openServicePermission posts a body and gets an Integer
 * reply.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class RecordStatusModel implements IBaseModel {

    //开通服务查看服务状态
    public Observable<ResBean<ServicePermissionDetailVo>> servicePermissionDetail(Map<String, Object> map) {
        // The Observable is returned as is, so the caller controls when the status request runs.
        return PrescribeApiServiceUtils.getApiService().servicePermissionDetail(map);
    }

    //开通服务权限
    public Observable<ResBean<Integer>> openServicePermission(RequestBody requestBody) {
        return PrescribeApiServiceUtils.getApiService().openServicePermission(requestBody);
    }
}
