/*
 * Reads and opens service permission for the chat opening flow. servicePermissionDetail passes
 * query parameters and returns the permission status. openServicePermission posts a request body,
 * and the reply wraps an Integer.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * describe: 开通聊天
 */
public class OpenChatModel implements IBaseModel {
    //开通服务查看服务状态
    public Observable<ResBean<ServicePermissionDetailVo>> servicePermissionDetail(Map<String, Object> map) {
        // The API Observable is handed back without subscribing, so the caller decides when the
        // request runs.
        return PrescribeApiServiceUtils.getApiService().servicePermissionDetail(map);
    }

    //开通服务权限
    public Observable<ResBean<Integer>> openServicePermission(RequestBody requestBody) {
        return PrescribeApiServiceUtils.getApiService().openServicePermission(requestBody);
    }
}
