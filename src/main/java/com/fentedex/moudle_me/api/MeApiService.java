/*
 * Declares the Retrofit endpoints for the wallet, doctor profile, hospital lookup, certificate
 * audit and quick-reply template calls. MeApiServiceUtils turns this interface into a proxy bound
 * to the shared Retrofit instance. Every method returns an RxJava Observable of ResBean, and no
 * request is sent until that Observable is subscribed. Paths without a leading slash resolve under
 * the base URL's path, while the four template paths start with a slash and so resolve from the
 * host root. queryUserInfo and queryAuditDetail call the same path with the same parameter type
 * and the same result type.
 */
package com.fentedex.moudle_me.api;

import com.fentedex.moudle_me.entity.AccountBillSummary;
import com.fentedex.moudle_me.entity.AccountDetailVo;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.fentedex.moudle_me.entity.HospitalEntity;
import com.fentedex.moudle_me.entity.SearchHospitalEntity;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.entity.UpdateAuditInfoEntity;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;
import com.fentedex.moudle_me.entity.UserInfoEntity;
import com.fentedex.moudle_me.entity.WithdrawalPreVo;
import com.fentedex.moudle_me.entity.WithdrawalRulesVo;
import com.fentedex.moudle_me.entity.WithdrawalStatusVo;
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

public interface MeApiService {

    /**
     * Takes no parameters; the payload is read into BalanceVo, whose getBalance reformats the
     * amount for display.
     */
    @GET("business/wallet/balance")
    Observable<ResBean<BalanceVo>> balance();

    /**
     * Each map entry becomes one query parameter built from the value's string form. Retrofit
     * rejects a null key or value with an IllegalArgumentException, so unset filters must be left
     * out of the map rather than mapped to null.
     */
    @GET("business/wallet/inex/group/ex/list")
    Observable<ResBean<List<AccountBillSummary>>> accountMonthList(@QueryMap Map<String, Object> map);

    /**
     * Returns a single AccountDetailVo wrapper rather than a list, unlike the monthly summary call
     * above it.
     */
    @GET("business/wallet/inex/detail/list")
    Observable<ResBean<AccountDetailVo>> accountDetail(@QueryMap Map<String, Object> map);

    @GET("business/wallet/bank/card/list")
    Observable<ResBean<List<BankCardVo>>> bankCardList(@QueryMap Map<String, Object> map);

    @GET("business/wallet/drawapply/rules/detail")
    Observable<ResBean<WithdrawalRulesVo>> withdrawalRule(@QueryMap Map<String, Object> map);

    @GET("business/wallet/drawapply/status/detail")
    Observable<ResBean<WithdrawalStatusVo>> withdrawalStatus(@QueryMap Map<String, Object> map);

    /**
     * The caller supplies a ready RequestBody, so its content type and encoding are whatever the
     * caller built, and Retrofit sends it as is.
     */
    @POST("business/wallet/drawapply/prehandle/detail")
    Observable<ResBean<WithdrawalPreVo>> withdrawlPre(@Body RequestBody requestBody);

    /**
     * The payload is typed Object, so callers can rely only on the ResBean envelope and not on any
     * field of the result.
     */
    @POST("business/wallet/drawapply/create")
    Observable<ResBean<Object>> withdrawl(@Body RequestBody requestBody);

    @POST("business/empmanage/baseinfo/create")
    Observable<ResBean<UserInfoEntity>> createUserInfo(@Body RequestBody requestBody);

    //更新用户医生信息
    @POST("business/empmanage/baseinfo/update")
    Observable<ResBean<UserInfoEntity>> updateUserInfo(@Body RequestBody requestBody);

    //查询用户医生信息
    @GET("business/empmanage/doctorAndAvatorAudit/detail")
    Observable<ResBean<UserInfoDetailEntity>> queryUserInfo(@QueryMap Map<String, String> map);

    //查询用户温馨提示
    @GET("business/empmanage/homepage/detail")
    Observable<ResBean<UpdateAuditInfoEntity>> getAuditInfo(@Query("tag") String tag);

    /**
     * params is a Map<String, Object> here, while the profile queries use Map<String, String>;
     * both go through the same query-map conversion.
     */
    @GET("basedata/dictionary/hospital/querybycdregn")
    Observable<ResBean<HospitalEntity>> getHospitalByCd(@QueryMap Map<String, Object> params);

    @GET("basedata/dictionary/hospital/queryhospitalbyname")
    Observable<ResBean<SearchHospitalEntity>> getHospitalByName(@QueryMap Map<String, Object> params);

    //查询用户资质上传记录
    @GET("business/empmanage/doctorAndAvatorAudit/detail")
    Observable<ResBean<UserInfoDetailEntity>> queryAuditDetail(@QueryMap Map<String, String> map);

    //提交个人认证
    @POST("business/certificate/manage/audit/req/0102/create")
    Observable<ResBean<Integer>> submitAuth(@Body RequestBody body);

    //提交资质认证
    @POST("business/certificate/manage/audit/req/06/create")
    Observable<ResBean<Integer>> submitAvator(@Body RequestBody body);


    //绑定银行卡
    @POST("business/wallet/bank/card/bind")
    Observable<ResBean<BankCardVo>> bindCard(@Body RequestBody body);

    //解绑银行卡
    @POST("business/wallet/bank/card/unbind")
    Observable<ResBean<Object>> unBindCard(@Body RequestBody body);

    //设置/修改提现密码
    @POST("business/wallet/drawapply/update")
    Observable<ResBean<Object>> dealPassword(@Body RequestBody body);

    /**
     * 添加会话模板
     */
    @POST("/business/base/dHtmcQuickReply/create")
    Observable<ResBean<TemplateEntity>> addTemplate(@Body TemplateEntity param);

    /**
     * 修改会话模板
     */
    @POST("/business/base/dHtmcQuickReply/update")
    Observable<ResBean<TemplateEntity>> updateTemplate(@Body TemplateEntity param);

    /**
     * 删除会话模板
     */
    @GET("/business/base/dHtmcQuickReply/delete")
    Observable<ResBean<Object>> deleteTemplate(@Query("idQuickReply") String idQuickReply);

    /**
     * 查询会话模板
     */
    @GET("/business/base/dHtmcQuickReply/list")
    Observable<ResBean<List<TemplateEntity>>> searchTemplate(@QueryMap Map<String, Object> params);
}
