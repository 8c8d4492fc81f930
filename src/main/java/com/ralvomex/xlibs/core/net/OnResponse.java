package com.ralvomex.xlibs.core.net;

import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

/***
 * OKHttps 接口回调

 */
public interface OnResponse<ResultData> {

    /**
     * 请求失败
     *
     * @return 如果返回true，不关闭系统的等待框
     */
    boolean onFailure(final Call call, int action, String errno, String errorMsg);


    /**
     * 请求完成
     *
     * @param errno        返回状态码
     * @param errorMsg     返回消息
     * @param datas        返回处理后的NetResult
     * @param type         类型标识
     * @param data         解析后的数据
     */
    void OnResponse(final Call call, int type, String errno, String errorMsg, NetResult<ResultData> datas, ResultData data);
}
