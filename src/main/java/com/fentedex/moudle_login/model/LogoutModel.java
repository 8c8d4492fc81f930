/*
 * Exposes the logout call of the login API service as an Observable of the server response.
 */
package com.fentedex.moudle_login.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_login.api.LoginHelper;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc  : 用户退出登录模块model
 * </pre>
 */
public class LogoutModel implements IBaseModel {


    /**
     * Takes no parameters; the response body is typed as Object.
     */
    public Observable<ResBean<Object>> logout(){
        return LoginHelper.getApiService().logout();
    }


}
