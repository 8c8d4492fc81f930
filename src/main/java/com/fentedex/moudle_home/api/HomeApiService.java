/*
 * Declares the home module's HTTP endpoints as a Retrofit interface: every method is a GET that
 * returns an RxJava Observable wrapping a ResBean around the response type. Paths without a
 * leading slash resolve against the base URL of the Retrofit instance used by HomeApiServiceUtils.
 * Paths that start with a slash resolve against that host's root instead, and the one full URL
 * ignores the base URL entirely. Nothing is sent until the Observable is subscribed, and each
 * subscription makes its own request.
 */
package com.fentedex.moudle_home.api;

import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.moudle_home.entity.DoctorTeamEntity;
import com.fentedex.moudle_home.entity.EduArticleEntity;
import com.fentedex.moudle_home.entity.HomeConfigEntity;
import com.fentedex.moudle_home.entity.HomeInfoEntity;
import com.fentedex.moudle_home.entity.LoveRecommendDetailsEntity;
import com.fentedex.moudle_home.entity.MeasureRemindResultEntity;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.moudle_home.entity.Scan2LoginVo;
import com.fentedex.moudle_home.entity.StandardMeasurementVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getHomeInfo is overloaded, so callers choose whether a tag query parameter is sent at all rather
 * than passing a value for it. A QueryMap turns every map entry into a query parameter, and
 * Retrofit rejects null keys or values in such a map, so absent parameters must be left out of the
 * map.
 */
public interface HomeApiService {
    //首页动态信息获取
    @GET("business/empmanage/homepage/detail")
    Observable<ResBean<HomeInfoEntity>> getHomeInfo();

    //首页动态信息获取，带tag参数
    @GET("business/empmanage/homepage/detail")
    Observable<ResBean<HomeInfoEntity>> getHomeInfo(
            @Query("tag") String tag
    );

    //首页静态配置获取
    @GET("basedata/appconf/app/conf/detail")
    Observable<ResBean<HomeConfigEntity>> getHomeConfig(
            @QueryMap Map<String, String> map
    );
    //教育数据
    @GET("https://srv.app.example/gxyedu/index/eduList")
    Observable<ResBean<List<EduArticleEntity>>> getHomeEduList();
    //获取医生团队
    @GET("basedata/org/app/queryorgforapp")
    Observable<ResBean<DoctorTeamEntity>> queryOrgForApp(
            @QueryMap Map<String, String> map
    );
    //获取项目列表
    @GET("basedata/tenant/proj/query/list")
    Observable<ResBean<List<ProjectListVo>>> queryProjectList(
            @Query("cdRule") String cdRule
    );

    //获取问诊列表
    @GET("business/srvequity/inquiry/list")
    Observable<ResBean<PatInquiryListVo>> inquiryListWaitOngoing(
            @QueryMap Map<String, String> map
    );
    //获取个人的团队成员信息
    @GET("business/empmanage/orgemp/queryselforgemp")
    Observable<ResBean<List<DoctorTeamEntity.DoctorTeamSelfEntity>>> querySelfOrgemp(
            @QueryMap Map<String, String> map
    );
    //获取医生二维码
    @GET("/business/empmanage/orcode/detail")
    Observable<ResBean<String>> getDocQrCode(
            @Query("sceneStr") String sceneStr
    );
    //关怀推荐
    @GET("business/srvpkg/svs/reco/list")
    Observable<ResBean<LoveRecommendEntity>> getLoveRecommendList(
            @QueryMap Map<String, Object> map
    );

    //关怀推荐详情
    @GET("/business/srvpkg/svs/reco/detail")
    Observable<ResBean<LoveRecommendDetailsEntity>> getLoveRecommendDetails(
            @Query("idSvs") String idSvs
    );

    //获取规范测量列表
    @GET("business/healthrecord/standardmeasurement/list")
    Observable<ResBean<StandardMeasurementVo>> queryStandardMeasurementList(
                                                                            @QueryMap Map<String, Object> map
    );

    //获取提醒内容
    @GET("business/healthrecord/standardmeasurement/message/send/create")
    Observable<ResBean<MeasureRemindResultEntity>> queryStandardMeasurementCreate();

    //扫码登录
    @GET("basedata/usercenter/scanQrCode/query")
    Observable<ResBean<Scan2LoginVo>> scanLogin(@Query("qrCode") String qrCode);
}
