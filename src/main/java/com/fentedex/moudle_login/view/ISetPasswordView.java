/*
 * Callbacks a set-password screen receives after its request.
 */
package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 设置密码 */
public interface ISetPasswordView extends IBaseView {

    void setPasswordResult();

    void updateErrorState();
}
