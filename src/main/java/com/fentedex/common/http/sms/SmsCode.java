/*
 * Same shape as CheckCode: a string response on success, or a code and message on error.
 */
package com.fentedex.common.http.sms;

public interface SmsCode {

    void onSuccess(String response);

    void onError(String code, String msg);
}
