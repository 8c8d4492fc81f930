package com.fentedex.doctor;

/**
 * <p>Description: 触发数据绑定编译,忽略</p>
 */
public class DataBindingTriggerClass {
}
