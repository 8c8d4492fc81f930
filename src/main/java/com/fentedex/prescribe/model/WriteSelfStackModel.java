package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

/**
 * 自定义药品堆维护
 */

public class WriteSelfStackModel extends BaseModel {
}
