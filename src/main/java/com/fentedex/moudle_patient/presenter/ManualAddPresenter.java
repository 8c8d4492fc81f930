/*
 * Backs a manual patient-entry form. As an ID card number is typed it is checked, and a valid one
 * fills sex and birth date into the view and starts a lookup of the matching patient record.
 * saveData drops empty fields from the view's form map and posts the rest. Both requests cast the
 * view to RxFragment for the request lifecycle, so the view must be an RxFragment.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.IdCardUtil;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.model.bean.AddPatSuccessVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

public class ManualAddPresenter
        extends BasePresenter<PatientContract.ManualAddContract.IModel, PatientContract.ManualAddContract.IView> {
    /**
     * 上下文
     */
    public Context context;

    /**
     * One instance is reused for every keystroke, and each call replaces its number before
     * checking it.
     */
    private IdCardUtil idCardUtil = new IdCardUtil("");

    public ManualAddPresenter(PatientContract.ManualAddContract.IModel model,
                              PatientContract.ManualAddContract.IView view) {
        super(model, view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void afterTextChanged(Context context, String idCard) {
        idCardUtil.setIdCardNum(idCard);
        // isCorrect() returning 0 is the only case treated as valid. The birth string joins the
        // year, month and day getters with hyphens, so getters returning "1990", "05" and "03"
        // give "1990-05-03".
        if (idCardUtil.isCorrect() == 0) {
            String birth = new StringBuffer().append(idCardUtil.getYear()).append("-")
                    .append(idCardUtil.getMonth()).append("-").append(idCardUtil.getDay()).toString();
            mView.amIdCard(idCardUtil.getSex(), birth);
            queryPatientInfo(idCard);
        } else if (idCard.length() == 18) {
            ToastUtils.showShort("请输入正确的身份证号码");
        }
    }

    /**
     * 根据身份证号码查询个人信息
     */
    private void queryPatientInfo(String idCard) {
        // A failed lookup is ignored: the form stays as it was and no message is shown.
        HttpReqHelper.reqHttpResBean((RxFragment) mView, mModel.queryPatientInfo(idCard),
                new HttpReqCallback<PatientVo>() {
                    @Override
                    public void onSuccess(PatientVo patientVo) {
                        mView.setViewData(patientVo);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, boolean isNetError) {
                    }
                });
    }

    /**
     * 去掉空字段后保存数据
     */
    public void saveData() {
        Map<String, String> params = mView.getSaveData();
        // A null map from the view aborts the save before any request is made.
        if (null == params) return;
        // Only these five keys are removed when EmptyUtils reports them empty; any other key is
        // sent as given.
        if (EmptyUtils.isEmpty(params.get("idCert"))) {
            params.remove("idCert");
        }
        if (EmptyUtils.isEmpty(params.get("nmPatient"))) {
            params.remove("nmPatient");
        }
        if (EmptyUtils.isEmpty(params.get("cdSex"))) {
            params.remove("cdSex");
        }
        if (EmptyUtils.isEmpty(params.get("bod"))) {
            params.remove("bod");
        }
        if (EmptyUtils.isEmpty(params.get("comTele"))) {
            params.remove("comTele");
        }
        saveNetData(params);
    }

    private void saveNetData(Map<String, String> params) {
        HttpReqHelper.reqHttpResBean((RxFragment) mView, mModel.savePatient(params),
                new HttpReqCallback<AddPatSuccessVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view's dialog opens when the request starts and is closed on both
                        // success and failure before the result or the error message is shown.
                        mView.showViewDialog();
                    }

                    @Override
                    public void onSuccess(AddPatSuccessVo result) {
                        mView.dissViewDialog();
                        mView.saveSuccess(result);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, boolean isNetError) {
                        mView.dissViewDialog();
                        mView.showToast(errorMessage);
                    }
                });
    }
}
