/*
 * Turns any failure thrown during a server request into a pair of error code and user-facing
 * message taken from HttpReqExceptionCons. The throwable's type is tested in a fixed order, and
 * the first match decides the pair.
 */
package com.fentedex.common.http.reqHelper.exception;

import android.accounts.AccountsException;
import android.accounts.NetworkErrorException;
import android.util.Pair;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 服务器接口请求 - 异常处理中心
 *
 * <p>
 * 后台服务器异常反馈
 * 10001 未连接网络
 * 10002 网络异常
 * 10003 操作超时，请重新登陆
 * 10004 连接异常
 * 10005 Socket连接超时
 * 10006 HTTP异常
 * 10007 无法解析主机(DNS异常)
 * 10008 Json数据格式化错误
 * 10009 访问超时
 * 10010 类型转换错误
 * 10011 其他未知异常（服务异常）
 * 10012 七牛token异常
 */
public class HttpReqException {

    /**
     * Returns (code, message) for e. Anything that matches no branch falls to the 10011
     * service-error pair, and so does a null e, since instanceof is false for null. Codes 10001
     * and 10012 are never produced here.
     */
    public static Pair<String, String> parseError(Throwable e) {
        String errorCode;
        String errorMsg;
        if (e instanceof NetworkErrorException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR;
        } else if (e instanceof AccountsException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_ACCOUNTS_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_ACCOUNTS;
        } else if (e instanceof ConnectException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_CONNECT_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_CONNECT;
        } else if (e instanceof SocketException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_SOCKET_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_SOCKET;
        } else if (e instanceof HttpException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_HTTP_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_HTTP;
        } else if (e instanceof UnknownHostException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST;
        } else if (e instanceof JsonParseException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX;
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_TIME_OUT_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_TIME_OUT;
        } else if (e instanceof ClassCastException) {
            errorCode = HttpReqExceptionCons.EXCEPTION_CLASS_CAST_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_CLASS_CAST;
        } else {
            errorCode = HttpReqExceptionCons.EXCEPTION_OTHER_ERROR_CODE;
            errorMsg = HttpReqExceptionCons.EXCEPTION_OTHER_ERROR;
        }
        // android.util.Pair: first holds the code, second holds the message.
        return new Pair<>(errorCode, errorMsg);
    }
}
