package com.fentedex.common.http.reqHelper.callback.memo;

/**
 * 描述：备忘录删除回调
 */
public interface HttpMemoDeleteCallBack {
    /*成功*/
    void onSuccess(int result);

    /*失败*/
    void onFailure(String errorCode, String errorMsg);
}
