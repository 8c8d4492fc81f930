/*
 * Holds grouped string constants and two helpers: one builds a CommonApiService proxy from the
 * shared Retrofit client, the other turns string arguments into a JSON array body.
 */
package com.fentedex.common.http.api;

import com.google.gson.Gson;
import com.jzgx.http.factory.RetrofitClient;

public class CommonApiServiceUtils {

    /**
     * 建表单信息(问诊单，处方单)
     */
    public static final String EMR = "EMR";
    public static final String PERN_HISTORY = "PERN_HISTORY";
    public static final String NATION_LIST = "NATION_LIST";
    public static final String DC_DEP = "DC_DEP";
    public static final String OCCUPATION_TYPE = "OCCUPATION_TYPE";
    public static final String DC_DOC_TITLE = "DC_DOC_TITLE";
    public static final String MARRIAGE_STATUS = "MARRIAGE_STATUS";

    /**
     * 用药方案获取频次，用法，获取基本信息
     */
    public static final String RUD = "RUD";
    public static final String DC_DRUGF_LIST = "DC_DRUGF_LIST";
    public static final String DC_DDUNIT_LIST = "DC_DDUNIT_LIST";

    /**
     * 病历模板
     */
    public static final String ADVICE = "ADVICE";
    public static final String DESC_CHIEF = "DESC_CHIEF";
    public static final String SD_TP_DISEASE = "SD_TP_DISEASE";
    public static final String PAST_HISTORY = "PAST_HISTORY";
    public static final String DISEASE_PRES = "DISEASE_PRES";

    /**
     * 环信聊天
     */
    public static final String IM = "IM";
    /**
     * Unlike the upper-case codes above, the values in this group are camelCase and differ from
     * their constant names, so compare by value.
     */
    public static final String IM_D_QUICK_REPLY = "imDQuickReply";
    public static final String SD_MEDIC_USAGE = "sdUsage";
    public static final String SD_PERIOD = "sdPeriod";
    public static final String SD_REASON_REFUSAL = "sdReasonRefusal";

    /**
     * 参保人员类别
     */
    public static final String PSUIT="PSUIT";

    /**
     * Calls Retrofit.create on each call, returning a new proxy bound to whatever base URL and
     * client RetrofitClient holds at that moment.
     */
    public static CommonApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(CommonApiService.class);
    }

    /**
     * Serializes the varargs as a JSON array of strings: ("EMR", "RUD") gives ["EMR","RUD"], and
     * no arguments gives [].
     */
    public static String getRequestBody(String... params) {
        return new Gson().toJson(params);
    }
}
