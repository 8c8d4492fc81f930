package com.fentedex.common.http.reqHelper.callback;

import java.util.LinkedHashMap;

/**
 * Result arrives as a LinkedHashMap, so the entries keep the order in which they were put in.
 */
public interface HttpDictionaryCallback {

    void onStart();

    void onSuccess(LinkedHashMap<String, Object> linkedHashMap);

    /**
     * 失败回调
     *
     * @param errorCode   错误码
     * @param errorMsg    错误消息
     * @param isOnComplete 标识是否需要加入onComplete
     */
    void onFailure(String errorCode, String errorMsg, boolean isOnComplete);
}
