/*
 * Declares Retrofit endpoints for listing devices, binding, unbinding and checking bind status,
 * each returning an RxJava Observable that emits a ResBean wrapper around its payload; paths are
 * relative to the base URL of the Retrofit instance that builds it.
 */
package com.fentedex.moudle_equipment.api;

import com.fentedex.moudle_equipment.bean.EquipmentVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Unbinding is a GET carrying idUserSph as a query parameter, binding POSTs a string map as the
 * request body, and bind status takes any query map.
 */
public interface EquipmentApiService {

    /**
     * 获取设备列表
     */
    @GET("business/equipment/list")
    Observable<ResBean<List<EquipmentVo>>> getBloodList();

    /**
     * 获取我的设备列表
     */
    @GET("business/equipment/bind/list")
    Observable<ResBean<List<EquipmentVo>>> getMyBloodList(@Query("idPern") String idPern);

    /**
     * 解绑设备
     */
    @GET("business/equipment/bind/delete")
    Observable<ResBean<Object>> getBloodUnBinding(@Query("idUserSph") String idUserSph);

    /**
     * 绑定设备
     */
    @POST("business/equipment/bind/create")
    Observable<ResBean<Object>> getBloodBinding(@Body Map<String, String> map);

    /**
     * 获取绑定的状态
     */
    @GET("business/equipment/bindstatus/detail")
    Observable<ResBean<Map<String, String>>> getBindingStates(@QueryMap Map<String, String> map);

}
