/*
 * Drives the patient information screen. loadData gives the view an empty string, and
 * rightTitleClick switches the view between editable and read-only according to the title-button
 * text, recording a separate event code through AppUtils.mobclickAgent for each switch.
 */
package com.fentedex.moudle_patient.presenter;

import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.moudle_patient.contract.PatientContract;

public class PatientInformationPresenter extends BasePresenter<PatientContract.PatientInformationContract.IModel, PatientContract.PatientInformationContract.IView> {
    public PatientInformationPresenter(PatientContract.PatientInformationContract.IModel mModel, PatientContract.PatientInformationContract.IView mView) {
        super(mModel, mView);
    }

    public void loadData() {
        mView.setData("");
    }

    /**
     * Any text other than 编辑 or 保存 does nothing.
     */
    public void rightTitleClick(String text) {
        if ("编辑".equals(text)) {
            mView.setCanEdit();
            AppUtils.mobclickAgent("hmtc_ysapp_80006");
        } else if ("保存".equals(text)) {
            mView.setUnCanEdit();
            AppUtils.mobclickAgent("hmtc_ysapp_80007");
        }
    }

    public void addressClick() {

    }
}
