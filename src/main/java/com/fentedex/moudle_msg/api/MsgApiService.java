/*
 * Declares the message module's Retrofit GET endpoints: total and per-category unread counts,
 * marking a category read, paged message lists, system message categories and the doctor–patient
 * interaction list. Each call returns an RxJava Observable of a ResBean wrapper. Query parameters
 * are passed as maps whose keys the caller builds. Instances come from MsgApiServiceUtils.
 */
package com.fentedex.moudle_msg.api;

import com.fentedex.moudle_msg.model.DocPatChatVo;
import com.fentedex.moudle_msg.model.SysClassifyVo;
import com.fentedex.moudle_msg.model.UselessPackageVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MsgApiService {
    /**
     * 用户所有消息数量
     */
    @GET("basedata/message/stationnews/count")
    Observable<ResBean<Integer>> getMsgAllCount();

    /**
     * 查询该用户未读的消息的数量，按消息分类
     * @return 消息分类id -> 未读数量
     */
    @GET("basedata/message/stationnews/bizca/count")
    Observable<ResBean<Map<String, Integer>>> getMsgCount();

    /*将该分类下的消息改为已读*/
    @GET("basedata/message/stationnews/all/update")
    Observable<ResBean<Object>> getReadMessage(@QueryMap Map<String, Object> map);

    /* 分页查询某分类下的消息列表*/
    @GET("basedata/message/stationnews/list")
    Observable<ResBean<UselessPackageVo>> getAloneMsgList(@QueryMap Map<String, Object> map);

    /**
     * 查询系统消息分类
     */
    @GET("basedata/message/bizca/list")
    Observable<ResBean<List<SysClassifyVo>>> getSysClassifyList(@QueryMap Map<String, String> map);

    /**
     * 医患互动列表
     */
    @GET("business/srvequity/doctor/patient/interaction")
    Observable<ResBean<List<DocPatChatVo>>> getPatDocList(@QueryMap Map<String, Object> map);

}
