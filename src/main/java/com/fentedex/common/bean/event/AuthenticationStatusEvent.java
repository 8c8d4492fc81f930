package com.fentedex.common.bean.event;

/**
 * 认证状态变更通知
 */
public class AuthenticationStatusEvent {
}
