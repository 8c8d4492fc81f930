/*
 * Declares the Retrofit endpoints for prescriptions, diagnoses, service permissions, signature and
 * audit records, and doctor channels, and Retrofit turns each annotated method into an HTTP call.
 * Every method returns an RxJava Observable of ResBean wrapping the typed payload, and the request
 * is made when that Observable is subscribed. A GET method takes no argument, a single @Query
 * value, or a @QueryMap whose entries each become a query parameter, so the caller chooses the
 * keys. Every POST except addMySvs takes a prebuilt okhttp RequestBody, so the caller owns the
 * body's encoding and content type. Paths that begin with a slash resolve against the host root,
 * while the others are appended to the base URL's path.
 */
package com.fentedex.prescribe.api;

import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.prescribe.entity.ChannelVo;
import com.fentedex.prescribe.entity.DHmtcSvsMySaveEntity;
import com.fentedex.prescribe.entity.DoctorsSignAndAnalysisEntity;
import com.fentedex.prescribe.entity.HistoryPrescribeVo;
import com.fentedex.prescribe.entity.PermissionDetailV3;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.entity.SearchDiagnoseVo;
import com.fentedex.prescribe.entity.SearchMedicVo;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.entity.ServicePermissionVo;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.model.RecordVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @description 处方相关信息接口
 */
public interface PrescribeApiService
{
    //开方记录
    @GET("business/phrmed/pat/med/pres/list")
    Observable<ResBean<List<HistoryPrescribeVo>>> historyPrescribe();

    //处方详情
    @GET("business/phrmed/med/pres/detail")
    Observable<ResBean<PrescribeDetailVo>> prescribeDetail(@QueryMap Map<String, Object> map);

    //服务权限列表
    @GET("business/srvpkg/svs/my/list")
    Observable<ResBean<List<ServicePermissionVo>>> servicePermission();

    //服务权限开通详情
    @GET("business/srvpkg/svs/my/open/detail")
    Observable<ResBean<ServicePermissionDetailVo>> servicePermissionDetail(@QueryMap Map<String, Object> map);

    //饮片搜索/医生常用方
    @GET("business/medicplan/medicine/v2/list")
    Observable<ResBean<SearchMedicVo>> searchMedic(@QueryMap Map<String, Object> map);

    //搜索诊断
    @GET("basedata/dictionary/disease/list")
    Observable<ResBean<SearchDiagnoseVo>> searchDiagnose(@QueryMap Map<String, Object> map);

    //开具处方
    @POST("business/phrmed/ord/pres/create")
    Observable<ResBean<DoctorsRequestVo>> addDoctorsOrder(@Body RequestBody body);

    //保存处方
    @POST("business/phrmed/ord/pres/update")
    Observable<ResBean<DoctorsRequestVo>> updateDoctorsOrder(@Body RequestBody body);

    //删除处方
    @GET("business/phrmed/ord/pres/delete")
    Observable<ResBean<Integer>> delDoctorsOrder(@QueryMap Map<String, Object> map);

    //写处方物理事件
    @POST("business/phrmed/ord/pres/sign/rationalUse/callback/create")
    Observable<ResBean<Integer>> backDoctorsOrderSign(@Body RequestBody body);

    //新增诊断
    @POST("business/phrmed/med/diag/create")
    Observable<ResBean<AddDiagnoseVo>> addDiagnose(@Body RequestBody body);

    //更新诊断
    @POST("business/phrmed/med/diag/update")
    Observable<ResBean<AddDiagnoseVo>> updateDiagnose(@Body RequestBody body);

    //删除诊断
    @GET("business/phrmed/med/diag/delete")
    Observable<ResBean<Integer>> delDiagnose(@QueryMap Map<String, Object> map);

    //电子签名服务开通
    @POST("business/certificate/manage/audit/req/12/create")
    Observable<ResBean<RecordVo>> applayRecord(@Body RequestBody body);

    //开通继续教育
    @POST("business/phrmed/person/med/mroup/create")
    Observable<ResBean<Integer>> openRecord(@Body RequestBody body);

    //签名记录详情
    @GET("business/phrmed/person/med/mroup/detail")
    Observable<ResBean<RecordDetailVo>> checkRecordDetail(@QueryMap Map<String, Object> map);

    //查看审核详情
    @GET("business/certificate/common/audit/detail")
    Observable<ResBean<ReviewDetailVo>> checkReviewDetail(@QueryMap Map<String, Object> map);


    //开通服务权限
    @POST("business/srvpkg/svs/my/open/create")
    Observable<ResBean<Integer>> openServicePermission(@Body RequestBody body);

    //处方医嘱分析
    @POST("/business/phrmed/ord/pres/sign/rationalUse/create")
    Observable<ResBean<DoctorsSignAndAnalysisEntity>> doctorsOrderSign(@Body RequestBody map);

    // 签名写处方接口
    @POST("business/phrmed/med/mroup/create")
    Observable<ResBean<Integer>> createWriteCast(@Body RequestBody map);

    // 写处方详情
    @GET("business/phrmed/person/new/edition/med/mroup/detail/")
    Observable<ResBean<WriteCastDetailsEntity>> getWriteCastDetails(@Query("idPerform") String idPerform);

    // 根据医生账号id获取可选渠道列表
    @GET("/business/empmanage/doctor/associatedChannel/list")
    Observable<ResBean<List<ChannelVo>>> getChannelList(@Query("idEmp") String idEmp);

    /**
     * Unlike the other POST methods, the body here is the entity itself, so its JSON comes from
     * the body converter configured on the Retrofit instance. The ResBean payload is an untyped
     * Object, which leaves any casting to the subscriber.
     */
    @POST("/business/srvpkg/svs/my/v3/addMySvsV3")
    Observable<ResBean<Object>> addMySvs(@Body DHmtcSvsMySaveEntity map);

    /**
     * The v3 counterpart of servicePermissionDetail uses the same QueryMap style, but it calls a
     * different absolute path and parses the payload as PermissionDetailV3.
     */
    @GET("/business/srvpkg/svs/my/v3/detail")
    Observable<ResBean<PermissionDetailV3>> servicePermissionDetailV3(@QueryMap Map<String, Object> map);


}
