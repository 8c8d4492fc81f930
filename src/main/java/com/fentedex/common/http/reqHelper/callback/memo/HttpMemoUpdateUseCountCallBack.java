/*
 * Receives the integer use-count update result, or an error code and message.
 */
package com.fentedex.common.http.reqHelper.callback.memo;

public interface HttpMemoUpdateUseCountCallBack {
    /*成功*/
    void onSuccess(int result);

    /*失败*/
    void onFailure(String errorCode, String errorMsg);
}
