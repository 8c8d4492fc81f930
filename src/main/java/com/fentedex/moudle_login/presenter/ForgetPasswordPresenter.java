/*
 * Handles the forgot-password screen. The presenter gets the request Observable from its model,
 * hands it to HttpReqHelper together with a callback, and reports the outcome to the view. The
 * view serves both as the target of those reports and, cast to RxAppCompatActivity, as the first
 * argument of the request. Because onDetachedView clears both the view and the model,
 * forgetPassword must not be called after detaching.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_login.model.ForgetPasswordModel;
import com.fentedex.moudle_login.view.IForgetPasswordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * <pre>
 *     desc  : 忘记密码模块presenter
 * </pre>
 */
public class ForgetPasswordPresenter implements IBasePresenter {

    private IForgetPasswordView mView;
    private ForgetPasswordModel mModel;

    public ForgetPasswordPresenter(IForgetPasswordView mView) {
        this.mView = mView;
        this.mModel = new ForgetPasswordModel();
    }

    /**
     * 用户忘记密码
     * @param context           上下文参阅
     * @param map               参数
     */
    public void forgetPassword(Context context, Map<String, String> map){
        // This cast requires the view to be an RxAppCompatActivity subclass; any other
        // implementation of the view interface throws ClassCastException here.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.forgetPassword(map),
                new HttpReqCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bean) {
                        // Only a non-null true counts as success. Both null and false show the
                        // fixed failure toast, and the view gets no result callback.
                        if(bean != null && bean){
                            mView.forgetPasswordResult();
                        }else {
                            mView.showToast("修改密码失败");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        // The toast is shown first, and then the view resets its error state.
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
