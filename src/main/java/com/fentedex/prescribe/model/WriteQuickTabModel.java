package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;

/**
 * 自定义项目维护
 */

public class WriteQuickTabModel extends BaseModel {
}
