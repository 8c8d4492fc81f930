/*
 * Callbacks a change-password screen receives after its request.
 */
package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 修改密码 */
public interface IModifyPasswordView extends IBaseView {

    void modifyPasswordResult();

    void updateErrorState();
}
