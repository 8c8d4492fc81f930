package com.fentedex.doctor.zlg.bean.input;

/**
 *
 * @description 极光推送事件
 *
 */
public class JPushEvent {
}
