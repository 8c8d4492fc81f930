package com.fentedex.common.http.reqHelper.callback.memo;

import com.fentedex.common.bean.MemoEntity;

import java.util.List;

/**
 * 描述：备忘录分页查询回调
 */
public interface HttpMemoQueryCallBackPage {
    /*成功*/
    void onSuccess(List<MemoEntity.DcomMemoVOSBean> result, int pages);

    /*失败*/
    void onFailure(String errorCode, String errorMsg);
}
