package com.fentedex.common.bean.event;

/**
 * 部分接口通知数据 通知更新domeFragment数据
 * 例如签名等变更内容
 */
public class HomeUserInfoEvent {
}
