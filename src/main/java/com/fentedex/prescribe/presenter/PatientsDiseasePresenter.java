/*
 * Saves two parts of a patient's case from a fragment: a memo entry through HttpMemoHelper,
 * reported with toasts, and the disease summary through PatientsDiseaseModel, reported to the
 * view. Both use the fragment's activity or the fragment itself for the request and its dialogs.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoSaveCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.model.PatientsDiseaseModel;
import com.fentedex.prescribe.view.IPatientsDiseaseView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Map;

public class PatientsDiseasePresenter extends BasePresenter<PatientsDiseaseModel, IPatientsDiseaseView> {
    private IPatientsDiseaseView iPatientsDiseaseView;
    private BaseFragment baseFragment;
    private PatientsDiseaseModel patientsDiseaseModel;

    public PatientsDiseasePresenter(IPatientsDiseaseView iPatientsDiseaseView, BaseFragment baseFragment) {
        super(iPatientsDiseaseView);
        this.iPatientsDiseaseView = iPatientsDiseaseView;
        this.baseFragment = baseFragment;
        patientsDiseaseModel = new PatientsDiseaseModel();
    }

    //保存疾病相关
    public void saveMemo(String idPerform, String fgMemo, String content, String memoId, String idTrea) {
        // The employee id is read from shared preferences and defaults to "". The fragment's
        // activity must be a BaseActivity for the cast to succeed.
        HttpMemoHelper.saveWriteQuick((BaseActivity) baseFragment.getActivity(), idPerform,
                fgMemo, SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                "", memoId, content, idTrea, true, new HttpMemoSaveCallBack() {
                    @Override
                    public void onSuccess(int idMemo) {
                        // Only an idMemo of 1 shows the saved toast, but the keyboard is hidden
                        // after any success.
                        if (idMemo == 1) {
                            ToastUtil.toastShortMessage("保存成功");
                        }
                        KeyBoardUtils.hideKeyboard(baseFragment.getActivity());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // The memo failure message goes straight to a toast; no dialog is involved
                        // here.
                        ToastUtil.toastShortMessage(errorMsg);
                    }
                });
    }


    /**
     * 保存疾病摘要
     */
    public void saveDisease(Map<String, String> param) {
        HttpReqHelper.reqHttpResBean(baseFragment, patientsDiseaseModel.createWriteCast(param), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                baseFragment.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                baseFragment.dismissDialog();
                // Only a positive integer counts as saved; the same param map goes back to the
                // view with it.
                if (integer != null && integer > 0) {
                    iPatientsDiseaseView.onSaveSuccess(integer, param);
                } else {
                    baseFragment.showToast("病情摘要保存失败");
                }
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                // A failure only closes the dialog; no message is shown.
                baseFragment.dismissDialog();
            }
        });

    }

    @Override
    public void onDetachedView() {
        // Clears the view, fragment and model so later callbacks do not hold the fragment.
        super.onDetachedView();
        iPatientsDiseaseView = null;
        baseFragment = null;
        patientsDiseaseModel = null;
    }
}
