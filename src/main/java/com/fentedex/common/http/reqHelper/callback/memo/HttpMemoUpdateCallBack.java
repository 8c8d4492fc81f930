package com.fentedex.common.http.reqHelper.callback.memo;

/**
 * 描述：备忘录更新回调
 */
public interface HttpMemoUpdateCallBack {
    /*成功*/
    void onSuccess(int result);

    /*失败*/
    void onFailure(String errorCode, String errorMsg);
}
