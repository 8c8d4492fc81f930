package com.fentedex.moudle_login.view;

import com.fentedex.common.mvp.IBaseView;

/** 更换手机号: the request returns the new phone number. */
public interface IReplacePhoneView extends IBaseView {

    void replacePhoneResult(Object object);

    void updateErrorState();
}
