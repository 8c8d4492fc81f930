/*
 * Supplies a default onFailure that returns false, so subclasses implement only OnResponse, and
 * OKHttp dismisses the progress dialog after a failure when the context is a BaseFragmentActivity.
 */
package com.ralvomex.xlibs.core.net;

import okhttp3.Call;

/***
 * OKHttps 接口回调
 */
public abstract class OnResponseSimply<ResultData> implements OnResponse<ResultData>{

    /**
     * 请求失败
     *
     * @return 如果返回true，不关闭系统的等待框
     */
    public boolean onFailure(final Call call, int type, String errno, String errorMsg) {
        return false;
    }
}
