/*
 * Wraps the forget-password call of the login API service so the presenter receives the server
 * response as an RxJava Observable.
 */
package com.fentedex.moudle_login.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_login.api.LoginHelper;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc  : 忘记密码模块model
 * </pre>
 */
public class ForgetPasswordModel implements IBaseModel {

    /**
     * The parameter map goes through unchanged; the presenter judges the Boolean inside the
     * response.
     */
    public Observable<ResBean<Boolean>> forgetPassword(Map<String, String> map){
        return LoginHelper.getApiService().forgetPassword(map);
    }
}
