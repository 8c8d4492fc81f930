package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 注册页: errCode lets the view react to an already registered phone; toLogin(0) after registering, toLogin(1) from the dialog. */
public interface IRegisterView extends IBaseView {

    void registerResult();

    void updateErrorState(String errCode);

    void toLogin(int type);
}
