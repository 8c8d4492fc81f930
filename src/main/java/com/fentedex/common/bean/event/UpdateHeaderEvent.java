package com.fentedex.common.bean.event;

/**
 * 接收信息 刷新当前消息的头像
 */
public class UpdateHeaderEvent {
}
