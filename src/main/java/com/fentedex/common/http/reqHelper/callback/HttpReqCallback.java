package com.fentedex.common.http.reqHelper.callback;

/**
 * 服务器接口请求回调
 * 注意: 自己实现回调后需记得实现{onFailure},供下层回调使用！！！
 *
 */
public abstract class HttpReqCallback<T> {

	/**
	 * onStart and onComplete default to no-ops; only onSuccess and onFailure must be implemented.
	 */
	public void onStart() {}

	public abstract void onSuccess(T t);

	public void onComplete() {}

	/**
	 * 失败回调
	 *
	 * @param errorCode    错误码
	 * @param errorMsg     错误消息
	 * @param isOnComplete 标识是否需要加入onComplete
	 */
	public abstract void onFailure(String errorCode, String errorMsg, boolean isOnComplete);
}
