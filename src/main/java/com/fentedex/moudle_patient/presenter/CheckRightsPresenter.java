/*
 * Requests a rights list through CheckRightsModel and passes either the list or an error to
 * ICheckRightsView. It implements IBasePresenter directly instead of extending BasePresenter. The
 * view must itself be an RxAppCompatActivity, because it is cast to one to drive the request.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_patient.bean.MyRightsVo;
import com.fentedex.moudle_patient.model.CheckRightsModel;
import com.fentedex.moudle_patient.view.ICheckRightsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class CheckRightsPresenter implements IBasePresenter {

    private ICheckRightsView mView;
    private CheckRightsModel mModel;

    public CheckRightsPresenter(ICheckRightsView view) {
        mView = view;
        mModel = new CheckRightsModel();
    }

    public void myRights(Context context, Map<String, String> params) {
        // The cast throws ClassCastException unless the view object is an RxAppCompatActivity.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.myRights(params), new HttpReqCallback<List<MyRightsVo>>() {
            @Override
            public void onSuccess(List<MyRightsVo> bean) {
                mView.checkRightsResult(bean);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                // On failure the view switches to its error state first and then shows the
                // message.
                mView.updateErrorState();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Releases the view and the model; after this, myRights needs a new presenter.
     */
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
