/*
 * Wraps the set-password call of the login API service so the presenter receives the server
 * response as an Observable.
 */
package com.fentedex.moudle_login.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_login.api.LoginHelper;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc  : 设置密码模块model
 * </pre>
 */
public class SetPasswordModel implements IBaseModel {

    /**
     * The parameter map goes through unchanged; the presenter checks the Boolean in the response.
     */
    public Observable<ResBean<Boolean>> setPassword(Map<String, String> map){
        return LoginHelper.getApiService().setPassword(map);
    }

}
