/*
 * Callbacks a forgot-password screen receives after its reset request.
 */
package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 忘记密码 */
public interface IForgetPasswordView extends IBaseView {

    void forgetPasswordResult();

    void updateErrorState();
}
