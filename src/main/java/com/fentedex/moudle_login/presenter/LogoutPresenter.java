/*
 * Handles the logout action. LogoutModel supplies the request, HttpReqHelper runs it with a
 * callback, and the view is told the outcome. The view must be an RxAppCompatActivity because it
 * is cast to one. onDetachedView clears the view and the model, so logout must not be called
 * afterward.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_login.model.LogoutModel;
import com.fentedex.moudle_login.view.ILogoutView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * <pre>
 *     desc  : 用户退出登录模块presenter
 * </pre>
 */
public class LogoutPresenter implements IBasePresenter {

    private ILogoutView mView;
    private LogoutModel mModel;

    public LogoutPresenter(ILogoutView mView) {
        this.mView = mView;
        this.mModel = new LogoutModel();
    }

    /**
     * 用户退出登录
     * @param context           上下文参阅
     */
    public void logout(Context context){
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.logout(),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // Any success response completes the logout, and its body is ignored.
                        mView.logoutResult();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        // On failure, logoutError is called before the toast. Unlike the other
                        // presenters, this one does not call updateErrorState.
                        mView.logoutError();
                        mView.showToast(errMsg);
                    }
                });
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
