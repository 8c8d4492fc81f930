package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

/**
 * 类描述：编辑个人处方或个人常用诊断界面的View回调接口
 */
public interface IWriteSelfStackAddOrUpdateView extends IBaseView {
}
