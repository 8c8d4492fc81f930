package com.fentedex.common.bean.event;

/**
 * 刷新是否红点显示
 */
public class AllDotReFreshEvent {
}
