package com.fentedex.moudle_patient.event;

/**
 * describe: 刷新标签列表
 */

public class RefreshLabelEvent {
}
