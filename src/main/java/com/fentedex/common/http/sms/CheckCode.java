/*
 * Callback pair: onSuccess receives the response text; onError receives an error code and message.
 */
package com.fentedex.common.http.sms;

public interface CheckCode {

    void onSuccess(String response);

    void onError(String code, String msg);
}
