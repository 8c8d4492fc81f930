package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

/**
 * 添加或查看自定义项目维护
 */

public class WriteQuickAddOrUpdateModel extends BaseModel {
}
