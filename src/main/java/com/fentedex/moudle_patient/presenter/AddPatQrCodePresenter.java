/*
 * Fetches a QR code URL for a fragment and hands it to updateQrCodeUrl. A delay-close dialog is
 * shown while the request runs and a toast appears on failure. onDetachedView drops the model, so
 * getDocQrCode must only be called while the view is attached.
 */
package com.fentedex.moudle_patient.presenter;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.moudle_patient.fragment.AddPatQrCodeFragment;
import com.fentedex.moudle_patient.model.AddPatQrCodeModel;
import com.fentedex.moudle_patient.view.IAddPatQrCodeView;

public class AddPatQrCodePresenter extends BasePresenter<AddPatQrCodeModel, IAddPatQrCodeView> {

    private AddPatQrCodeFragment lazyLoadFragment;

    private AddPatQrCodeModel addPatQrCodeModel;

    public AddPatQrCodePresenter(AddPatQrCodeFragment lazyLoadFragment, IAddPatQrCodeView baseView) {
        super(baseView);
        this.lazyLoadFragment = lazyLoadFragment;
        addPatQrCodeModel = new AddPatQrCodeModel();
    }

    public void getDocQrCode() {
        // The fragment is passed to the request helper.
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, addPatQrCodeModel.getDocQrCode(), new HttpReqCallback<String>() {

            @Override
            public void onStart() {
                super.onStart();
                lazyLoadFragment.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(String result) {
                lazyLoadFragment.dismissDelayCloseDialog();
                lazyLoadFragment.updateQrCodeUrl(result);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                lazyLoadFragment.dismissDelayCloseDialog();
                lazyLoadFragment.showToast(msg);
            }
        });
    }

    @Override
    public void onDetachedView() {
        // Nulling the model after the base detach means any later getDocQrCode call will throw.
        super.onDetachedView();
        addPatQrCodeModel = null;
    }
}
