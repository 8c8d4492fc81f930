package com.fentedex.moudle_patient.event;

/**
 * describe: 编辑患者资料
 */

public class EditPatInfoEvent {
}
