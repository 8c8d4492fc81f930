package com.fentedex.common.bean.event;

/**
 * 部分接口通知数据（用户信息）
 */
public class UpdateUserInfoEvent {
}
