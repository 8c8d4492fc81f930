/*
 * Retrofit interface for the user-center endpoints, each returning an RxJava Observable of a
 * ResBean that wraps the payload. Register, login and decrypt POST a request body, logout is a
 * plain GET, and the password and phone changes send their fields as GET query parameters.
 */
package com.fentedex.moudle_login.api;

import com.fentedex.moudle_login.bean.LoginBean;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApi {

    @POST("basedata/usercenter/v2/register")
    Observable<ResBean<Object>> register(@Body RequestBody requestBody);

    /**
     * The LoginBean payload is what UserManager.updateUserInfo copies into its own storage.
     */
    @POST("basedata/usercenter/v2/login")
    Observable<ResBean<LoginBean>> login(@Body RequestBody requestBody);

    @GET("basedata/usercenter/logout")
    Observable<ResBean<Object>> logout();

    @POST("basedata/security/data/decrypt")
    Observable<ResBean<String>> decrypt(@Body RequestBody requestBody);

    @GET("basedata/usercenter/pwd/v2/update")//修改密码
    Observable<ResBean<Boolean>> modifyPassword(@QueryMap Map<String, String> map);

    @GET("basedata/usercenter/pwd/set/v2/update")//设置密码
    Observable<ResBean<Boolean>> setPassword(@QueryMap Map<String, String> map);

    @GET("basedata/usercenter/phone/v2/update")//更改手机
    Observable<ResBean<Object>> replacePhone(@QueryMap Map<String, String> map);

    @GET("basedata/usercenter/pwd/forget/v2/update")//忘记密码
    Observable<ResBean<Boolean>> forgetPassword(@QueryMap Map<String, String> map);

}
