/*
 * Handles the replace-phone screen. ReplacePhoneModel supplies the request, HttpReqHelper runs it
 * with a callback, and the view receives the outcome. The view is cast to RxAppCompatActivity, so
 * it must extend that class. After onDetachedView clears both fields, replacePhone must not be
 * called.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_login.model.ReplacePhoneModel;
import com.fentedex.moudle_login.view.IReplacePhoneView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * <pre>
 *     desc  : 更换手机模块presenter
 * </pre>
 */
public class ReplacePhonePresenter implements IBasePresenter {

    private IReplacePhoneView mView;
    private ReplacePhoneModel mModel;

    public ReplacePhonePresenter(IReplacePhoneView mView) {
        this.mView = mView;
        this.mModel = new ReplacePhoneModel();
    }

    /**
     * 更换手机实现
     * @param context           上下文参阅
     * @param map               参数
     */
    public void replacePhone(Context context, Map<String, String> map){
        // A view implementation that is not an RxAppCompatActivity fails here with
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.replacePhone(map),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The response body is handed to the view untouched, without a null check
                        // or a Boolean test.
                        mView.replacePhoneResult(bean);
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        // The toast is shown before the view resets its error state.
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
