/*
 * Callbacks a logout screen receives on success or on error.
 */
package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 退出登录 */
public interface ILogoutView extends IBaseView {

    void logoutResult();

    void logoutError();
}
