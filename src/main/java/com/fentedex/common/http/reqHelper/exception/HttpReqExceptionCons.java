package com.fentedex.common.http.reqHelper.exception;

/**
 * 服务器接口请求 - 异常处理常量中心
 *
 */
public class HttpReqExceptionCons {

	// 设备绑定错误-code
	public static final String DEVICE_BIND_ERROR_CODE = "0203010001";
	// 会话过期-code
	public static final String EXCEPTION_OVERDUE_ERROR_CODE = "0000000415";
	// 权限拒绝-code
	public static final String EXCEPTION_PERMISSION_ERROR_CODE = "0000000403";
	// 被踢下线-code
	public static final String EXCEPTION_KICKED_ERROR_CODE = "0000000416";

	/* ----------------------------------错误码----------------------------------*/

	// 10001 未连接网络
	public static final String EXCEPTION_NETWORK_NOT_CONNECTED_CODE = "10001";
	// 10002 网络异常
	public static final String EXCEPTION_NETWORK_ERROR_CODE = "10002";
	// 10003 非常抱歉，您操作超时，请重新登陆~
	public static final String EXCEPTION_ACCOUNTS_CODE = "10003";
	// 10004 连接异常
	public static final String EXCEPTION_CONNECT_CODE = "10004";
	// 10005 Socket连接超时
	public static final String EXCEPTION_SOCKET_CODE = "10005";
	// 10006 HTTP异常
	public static final String EXCEPTION_HTTP_CODE = "10006";
	// 10007 无法解析主机(DNS异常)
	public static final String EXCEPTION_UNKNOWN_HOST_CODE = "10007";
	// 10008 Json数据格式化错误
	public static final String EXCEPTION_JSON_SYNTAX_CODE = "10008";
	// 10009 访问超时
	public static final String EXCEPTION_TIME_OUT_CODE = "10009";
	// 10010 类型转换错误
	public static final String EXCEPTION_CLASS_CAST_CODE = "10010";
	// 10011 其他未知异常（服务异常）
	public static final String EXCEPTION_OTHER_ERROR_CODE = "10011";
	// 10012 七牛token异常
	public static final String EXCEPTION_QI_NIU_TOKEN_ERROR_CODE = "10012";

	/* ----------------------------------提示语----------------------------------*/

	// 未连接网络,请检查网络连接状态
	public static final String EXCEPTION_NETWORK_NOT_CONNECTED = "未连接网络,请检查网络连接状态";
	// 网络异常
	public static final String EXCEPTION_NETWORK_ERROR = "网络异常";
	// 非常抱歉，您操作超时，请重新登陆~
	public static final String EXCEPTION_ACCOUNTS = "非常抱歉，您操作超时，请重新登陆~";
	// 连接异常
	public static final String EXCEPTION_CONNECT = "连接异常";
	// Socket连接超时
	public static final String EXCEPTION_SOCKET = "Socket连接超时";
	// HTTP异常
	public static final String EXCEPTION_HTTP = "HTTP异常";
	// 无法解析主机(DNS异常)
	public static final String EXCEPTION_UNKNOWN_HOST = "无法解析主机(DNS异常)";
	// Json数据格式化错误
	public static final String EXCEPTION_JSON_SYNTAX = "Json数据格式化错误";
	// 访问超时
	public static final String EXCEPTION_TIME_OUT = "访问超时";
	// 类型转换错误
	public static final String EXCEPTION_CLASS_CAST = "类型转换错误";
	// 服务异常
	public static final String EXCEPTION_OTHER_ERROR = "服务异常";
	// 上传图片失败
	public static final String EXCEPTION_QI_NIU_TOKEN_ERROR = "上传图片失败";
}
