/*
 * Creates a LoginApi implementation from the shared RetrofitClient's Retrofit instance.
 */
package com.fentedex.moudle_login.api;

import com.jzgx.http.factory.RetrofitClient;

/**
 * 类说明：登录模块接口管理类
 */
public class LoginHelper {

    /**
     * 登录模块retrofit初始化
     */
    public static LoginApi getApiService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(LoginApi.class);
    }
}
