package com.fentedex.common.bean.event;

/**
 * 基线诊断单选 需要更新ui的情况下
 */
public class BaseLineTableEvent {
}
