/*
 * Contract for starting, ending and querying an HTTP loading state.
 */
package com.fentedex.doctor.zlg.base;

/**
 * 负责处理Http请求loading接口
 */
public interface IHttpCall {

	void startHttp();

	void endHttp();

	boolean isHttping();
}
