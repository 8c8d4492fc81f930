/*
 * Receives the full memo list on success, or an error code and message on failure.
 */
package com.fentedex.common.http.reqHelper.callback.memo;

import com.fentedex.common.bean.MemoEntity;

import java.util.List;

public interface HttpMemoQueryCallBack {
    /*成功*/
    void onSuccess(List<MemoEntity> result);

    /*失败*/
    void onFailure(String errorCode, String errorMsg);
}
