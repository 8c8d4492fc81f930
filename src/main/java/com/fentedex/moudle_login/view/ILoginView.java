package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_login.bean.LoginBean;

/** 登录页: the presenter hands over the logged-in user or reports a failed request. */
public interface ILoginView extends IBaseView {

    void loginResult(LoginBean bean);

    void updateErrorState();
}
