/*
 * Handles the set-password screen. SetPasswordModel builds the request, HttpReqHelper is given it
 * together with a callback, and the view is told the outcome. Because the view is cast to
 * RxAppCompatActivity, it must extend that class. onDetachedView clears both fields, so
 * setPassword must not be called afterward.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_login.model.SetPasswordModel;
import com.fentedex.moudle_login.view.ISetPasswordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * <pre>
 *     desc  : 设置密码模块presenter
 * </pre>
 */
public class SetPasswordPresenter implements IBasePresenter {

    private ISetPasswordView mView;
    private SetPasswordModel mModel;

    public SetPasswordPresenter(ISetPasswordView mView) {
        this.mView = mView;
        this.mModel = new SetPasswordModel();
    }

    /**
     * 实现设置密码接口
     * @param context           上下文参阅
     * @param map               参数
     */
    public void setPassword(Context context, Map<String, String> map){
        // A view implementation that is not an RxAppCompatActivity fails here with
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.setPassword(map),
                new HttpReqCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bean) {
                        // Only a non-null true counts as success. Both null and false show the
                        // fixed toast and skip setPasswordResult.
                        if(bean != null && bean){
                            mView.setPasswordResult();
                        }else {
                            mView.showToast("密码修改失败");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        // The toast is shown before the view updates its error state.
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
