/*
 * Supplies the login request as an Observable of the server response, obtained from the login API
 * service.
 */
package com.fentedex.moudle_login.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_login.api.LoginHelper;
import com.fentedex.moudle_login.bean.LoginBean;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc  : 用户登录模块model
 * </pre>
 */
public class LoginModel implements IBaseModel {

    /**
     * The request body is passed on exactly as the caller built it; the response carries a
     * LoginBean back to the presenter.
     */
    public Observable<ResBean<LoginBean>> login(RequestBody requestBody){
        return LoginHelper.getApiService().login(requestBody);
    }

}
