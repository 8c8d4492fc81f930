package com.fentedex.common.http.reqHelper.callback;

import com.fentedex.common.bean.BarrelVo;

/**
 * 七牛云接口回调
 *
 */
public interface HttpQiNiuCallback {

    void onStart();

    /**
     * Delivers the BarrelVo result; a failure arrives through onFailure with an error code and
     * message instead.
     */
    void onSuccess(BarrelVo barrelVo);

    /**
     * 失败回调
     *
     * @param errorCode    错误码
     * @param errorMsg     错误消息
     * @param isOnComplete 标识是否需要加入onComplete
     */
    void onFailure(String errorCode, String errorMsg, boolean isOnComplete);
}
