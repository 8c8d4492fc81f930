package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

/**
 * 添加或查看自定义药品堆维护
 */

public class WriteSelfStackAddOrUpdateModel extends BaseModel {
}
