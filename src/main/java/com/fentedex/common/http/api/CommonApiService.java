/*
 * Declares the Retrofit endpoints used by the common module: upload tokens and public-to-private
 * URL exchange, dictionary data, version check, SMS and image codes, memo query, save, update and
 * delete, IM info and prescription detail. Each method returns a cold RxJava Observable, so
 * nothing is sent until a caller subscribes, which HttpReqHelper does on an IO thread. All methods
 * except vCode wrap their payload in ResBean, which HttpReqHelper unwraps and checks; vCode
 * returns the raw response body.
 */
package com.fentedex.common.http.api;

import com.fentedex.common.bean.BarrelVo;
import com.fentedex.common.bean.ImInfoDetailEntity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.bean.MemoPageEntity;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.bean.UpdateBean;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Implemented at runtime by Retrofit through CommonApiServiceUtils.createService; paths without a
 * leading slash resolve relative to the base URL's path, and paths with one replace that path.
 */
public interface CommonApiService {

    //获取公有云上传Token
    @GET("basedata/file/token/pub")
    Observable<ResBean<BarrelVo>> getPubToken();

    //获取私有云上传Token
    @GET("basedata/file/token/pri")
    Observable<ResBean<BarrelVo>> getPriToken();

    //图片公有→私有云
    @POST("basedata/file/url/exchange")
    Observable<ResBean<List<BarrelVo>>> getPriUrlConversion(@Body List<Map<String, Object>> request);

    //获取字典数据
    @POST("basedata/dictionary/business/item/bathbycds/list")
    Observable<ResBean<LinkedHashMap<String, Object>>> getDictionaryData(@Body RequestBody request);

    //版本更新
    @GET("basedata/appconf/app/ver/detail")
    Observable<ResBean<UpdateBean>> checkUpdate(@QueryMap Map<String, Object> request);

    //获取手机验证码
    @GET("basedata/usercenter/comm/sms/query")
    Observable<ResBean<String>> sendCode(@QueryMap Map<String, String> request);

    //验证手机验证码
    @GET("basedata/usercenter/comm/sms/check/detail")
    Observable<ResBean<String>> checkCode(@QueryMap Map<String, String> request);

    //图形验证码
    @GET("basedata/usercenter/comm/imgcode/query")
    Observable<ResponseBody> vCode(@QueryMap Map<String, String> request);

    /**—————————————————————————————常用语接口——————————————————————————————**/

    //查询常用语（不分页）
    @GET("business/base/param/memo/query")
    Observable<ResBean<List<MemoEntity>>> queryWriteQuick(@QueryMap Map<String, Object> request);

    //查询常用语（分页）
    @GET("/business/base/param/memo/page")
    Observable<ResBean<MemoPageEntity>> queryWriteQuickPage(@QueryMap Map<String, Object> request);

    //删除常用语
    @GET("business/base/param/memo/delete")
    Observable<ResBean<Integer>> deleteWriteQuick(@Query("idMemo") String idMemo);

    //修改常用语
    @POST("business/base/param/memo/update")
    Observable<ResBean<Integer>> updateWriteQuick(@Body RequestBody request);

    //修改常用语的使用次数
    @GET("/business/base/param/memo/updateCount")
    Observable<ResBean<Integer>> updateUseCountWriteQuick(@Query("idMemo") String idMemo);

    //保存常用语
    @POST("business/base/param/memo/save")
    Observable<ResBean<Integer>> saveWriteQuick(@Body RequestBody request);

    /**
     * The leading slash makes this path absolute from the host root, so any path segment in the
     * configured base URL is dropped; no parameters are sent.
     */
    @GET("/business/patientmanage/iminfo/detail")
    Observable<ResBean<ImInfoDetailEntity>> getImInfoDetail();

    /**
     * Each map entry becomes a query parameter, with the value's string form as its text; Retrofit
     * rejects a null key or value in a QueryMap with an exception instead of sending it.
     */
    @GET("business/phrmed/med/pres/detail")
    Observable<ResBean<PrescribeDetailVo>> prescribeDetail(@QueryMap Map<String, Object> request);
}
