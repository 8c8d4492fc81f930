package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

/**
 * 医嘱模板维护
 */

public class WriteQuickModel extends BaseModel {
}
