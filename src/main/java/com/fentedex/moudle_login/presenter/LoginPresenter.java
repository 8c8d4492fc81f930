/*
 * Handles the login screen. LoginModel builds the request Observable, and HttpReqHelper is given
 * it together with a callback that reports to the view. The view must be an RxAppCompatActivity,
 * since it is cast to one for each request. After onDetachedView clears both fields, login can no
 * longer be called.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_login.bean.LoginBean;
import com.fentedex.moudle_login.model.LoginModel;
import com.fentedex.moudle_login.view.ILoginView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc  : 登录模块presenter
 * </pre>
 */
public class LoginPresenter implements IBasePresenter {

    private ILoginView mView;
    private LoginModel mModel;

    public LoginPresenter(ILoginView mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    /**
     * 用户登录
     * @param context           context
     * @param paramMap          参数
     */
    public void login(Context context, RequestBody paramMap){
        // A view implementation that is not an RxAppCompatActivity fails here with
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.login(paramMap),
                new HttpReqCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        // The LoginBean is passed on without a null check. The other presenters
                        // test their Boolean result; this one does not.
                        mView.loginResult(loginBean);
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        mView.showToast(errMsg);
                        mView.updateErrorState();
                    }
                });
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

}
