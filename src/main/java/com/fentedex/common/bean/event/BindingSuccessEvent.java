package com.fentedex.common.bean.event;

/**
 * 绑定成功
 */
public class BindingSuccessEvent {
}
