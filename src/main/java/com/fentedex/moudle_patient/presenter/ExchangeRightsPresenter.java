/*
 * Submits a rights-exchange request through the model and reports the outcome to its view. On
 * success the result string goes to exchangeRightsResult; on failure the error message is shown
 * and updateErrorState is called.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_patient.model.ExchangeRightsModel;
import com.fentedex.moudle_patient.view.IExchangeRightsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class ExchangeRightsPresenter implements IBasePresenter {
    private IExchangeRightsView mView;
    private ExchangeRightsModel mModel;

    public ExchangeRightsPresenter(IExchangeRightsView mView) {
        this.mView = mView;
        mModel = new ExchangeRightsModel();
    }

    /**
     * The view is cast to RxAppCompatActivity for the request helper, so the view must be that
     * activity type or the cast throws ClassCastException. The map is passed to the model as
     * given.
     */
    public void exchangeRights(Context context, Map<String, String> map) {
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.exchangeRights(map), new HttpReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mView.exchangeRightsResult(result);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                mView.showToast(errMsg);
                mView.updateErrorState();
            }
        });
    }


    /**
     * Clears both references when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
