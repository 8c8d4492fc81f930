/*
 * Wraps the replace-phone call of the login API service so the presenter receives the server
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
 *     desc  : 更换手机模块model
 * </pre>
 */
public class ReplacePhoneModel implements IBaseModel {

    /**
     * The parameter map goes through unchanged; the response body, typed as Object, reaches the
     * view as is.
     */
    public Observable<ResBean<Object>> replacePhone(Map<String, String> map){
        return LoginHelper.getApiService().replacePhone(map);
    }

}
