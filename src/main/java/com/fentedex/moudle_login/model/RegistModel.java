/*
 * Exposes the registration call of the login API service as an Observable of the server response.
 */
package com.fentedex.moudle_login.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_login.api.LoginHelper;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc  : 用户注册模块model
 * </pre>
 */
public class RegistModel implements IBaseModel {

    /**
     * The request body is passed on as built by the caller; the response body is typed as Object.
     */
    public Observable<ResBean<Object>> register(RequestBody requestBody){
        return LoginHelper.getApiService().register(requestBody);
    }

}
