package com.fentedex.moudle_patient.event;

/**
 * describe: 添加患者成功/强制加入团队成功后, 根据患者列表设置页面 刷新此event
 */

public class RefreshPatEvent {
}
