/*
 * Loads one case record's details for the case-writing screen and hands the whole entity to the
 * view. A delayed-close loading dialog is shown from the request start until either callback
 * closes it. onDetachedView clears the view, activity and model after the base class's detach, and
 * getWriteCaseDetails uses baseActivity, so it relies on being called before detach.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.model.WriteCaseModel;
import com.fentedex.prescribe.view.IWriteCaseView;

public class WriteCasePresenter extends BasePresenter<WriteCaseModel, IWriteCaseView> {


    private WriteCaseModel writeCaseModel;

    private IWriteCaseView iWriteCaseView;
    private BaseActivity baseActivity;

    public WriteCasePresenter(IWriteCaseView view, BaseActivity activity) {
        super(view);
        this.iWriteCaseView = view;
        this.baseActivity = activity;
        writeCaseModel = new WriteCaseModel();
    }


    @Override
    public void onDetachedView() {
        super.onDetachedView();
        iWriteCaseView = null;
        baseActivity = null;
        writeCaseModel = null;
    }


    /**
     * 获取病例详情
     */
    public void getWriteCaseDetails(String mroupId) {
        // The record id goes to the model's request, and the callbacks report back through
        // baseActivity and iWriteCaseView.
        HttpReqHelper.reqHttpResBean(baseActivity, writeCaseModel.getWriteCastDetails(mroupId), new HttpReqCallback<WriteCastDetailsEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(WriteCastDetailsEntity writeCastDetailsEntity) {
                baseActivity.dismissDelayCloseDialog();
                // The entity goes to the view unchanged; on failure nothing is shown beyond
                // closing the dialog.
                iWriteCaseView.setWriteCaseDetails(writeCastDetailsEntity);
            }

            @Override
            public void onFailure(String code, String error, boolean activityFinish) {
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }
}
