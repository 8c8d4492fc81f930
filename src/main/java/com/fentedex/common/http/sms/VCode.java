/*
 * Like SmsCode, but success delivers the raw OkHttp ResponseBody instead of a string.
 */
package com.fentedex.common.http.sms;

import okhttp3.ResponseBody;

public interface VCode{

    void onSuccess(ResponseBody body);

    void onError(String code, String msg);
}
