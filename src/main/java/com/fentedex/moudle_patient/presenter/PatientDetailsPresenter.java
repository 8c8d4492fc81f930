/*
 * Loads one patient's details for the details screen and lets the user call that patient. loadData
 * first shows the PatientVo it was given, then requests details with a loading dialog. It copies
 * the base-info, project-tag and IM fields from the response onto that same PatientVo and passes
 * both objects to the view again. callPhone and showPhoneDialog later read the patient and Context
 * that loadData stored, so loadData must run first; before that, callPhone only shows a toast.
 */
package com.fentedex.moudle_patient.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.moudle_patient.constant.MenuConstant;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.model.bean.PatientDetailVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class PatientDetailsPresenter extends BasePresenter<PatientContract.PatientDetailsContract.IModel, PatientContract.PatientDetailsContract.IView> {
    /**
     * Patient on screen: set by loadData, filled in place from the response, and read by the phone
     * methods.
     */
    private PatientVo mPatientVo;
    /**
     * Context from loadData; showPhoneDialog casts it to BaseActivity.
     */
    private Context mContext;

    public PatientDetailsPresenter(PatientContract.PatientDetailsContract.IModel mModel, PatientContract.PatientDetailsContract.IView mView) {
        super(mModel, mView);
    }

    /**
     * The view is cast to Activity and RxAppCompatActivity, so it must be both or the casts throw.
     */
    public void loadData(Context mContext, PatientVo patientVo, Map<String, String> param) {
        this.mContext = mContext;
        this.mPatientVo = patientVo;
        // Shows the data the caller already has, with no detail object, before the request
        // returns.
        mView.setPatientInfo(null, patientVo);

        // The same dialog is shown in onStart and dismissed on both success and failure.
        CustomProgressDialog dialog = AppUtils.getLoadingDialog((Activity) mView);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.getHtttp(param), new HttpReqCallback<PatientDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(PatientDetailVo data) {
                dialog.dismiss();
                if (data != null) {
                    PatientDetailVo.DhmtcPernBaseInfoVoBean dhmtcPernBaseInfoVo = data.dhmtcPernBaseInfoVo;
                    if (dhmtcPernBaseInfoVo != null) {
                        // A null patient passed to loadData is replaced here, so the response can
                        // still be shown.
                        if (mPatientVo == null) mPatientVo = new PatientVo();
                        mPatientVo.cdSign = dhmtcPernBaseInfoVo.cdSign;
                        mPatientVo.bod = dhmtcPernBaseInfoVo.bod;
                        mPatientVo.bod = dhmtcPernBaseInfoVo.bod;
                        mPatientVo.comTele = dhmtcPernBaseInfoVo.comTele;
                        mPatientVo.idAccount = dhmtcPernBaseInfoVo.idAccount;
                        mPatientVo.nmPern = dhmtcPernBaseInfoVo.nmPern;
                        mPatientVo.idPern = dhmtcPernBaseInfoVo.idPern;

                        PatientDetailVo.ProjTagAndRuleVO projTagAndRuleVO = data.projTagAndRuleVO;
                        if (projTagAndRuleVO != null) {
                            mPatientVo.nmProjTag = projTagAndRuleVO.nmProjTag;

                            List<PatientDetailVo.ProjRuleVo> projRuleList = projTagAndRuleVO.projRuleList;
                            if (projRuleList != null && projRuleList.size() > 0) {
                                for (int i = 0; i < projRuleList.size(); i++) {
                                    PatientDetailVo.ProjRuleVo projRuleVo = projRuleList.get(i);
                                    String cdProjIndex = projRuleVo.cdProjIndex;
                                    String valueProjTag = projRuleVo.valueProjTag;

                                    // Only a rule with index code "baseline" and value "1" counts,
                                    // and the loop stops at the first one. For example, rules
                                    // (baseline,"0") then (baseline,"1") set the flag at the
                                    // second rule. The flag is never set back to false here.
                                    if (TextUtils.equals(cdProjIndex, "baseline")
                                            && TextUtils.equals(valueProjTag, "1")) {
                                        mPatientVo.showBaseLine = true;
                                        break;
                                    }
                                }
                            }
                        }

                        mPatientVo.nmSex = dhmtcPernBaseInfoVo.nmSex;
                        mPatientVo.age = dhmtcPernBaseInfoVo.age;
                        mPatientVo.idtno = dhmtcPernBaseInfoVo.idtno;
                        mPatientVo.addrProv = dhmtcPernBaseInfoVo.addrProv;
                        mPatientVo.addrCity = dhmtcPernBaseInfoVo.addrCity;
                        mPatientVo.addrCounty = dhmtcPernBaseInfoVo.addrCounty;
                        mPatientVo.cdRegn = dhmtcPernBaseInfoVo.cdRegn;

                        mPatientVo.verNo = dhmtcPernBaseInfoVo.verNo;
                        // Filled from the sectNo_hiSysPern field of the base info.
                        mPatientVo.sectNo = dhmtcPernBaseInfoVo.sectNo_hiSysPern;
                        mPatientVo.comTelePlain = dhmtcPernBaseInfoVo.comTelePlain;

                        // The IM ids are copied only when both thirdInfo and imInfo exist;
                        // otherwise the patient keeps its earlier values.
                        if (data.thirdInfo != null && data.thirdInfo.imInfo != null) {
                            mPatientVo.imIdOrder = data.thirdInfo.imInfo.imIdOrder;
                            mPatientVo.imUserIdentifier = data.thirdInfo.imInfo.imUserIdentifier;
                        }
                    }
                }

                // Also runs when data is null, so the view gets a null detail together with the
                // current patient.
                mView.setPatientInfo(data, mPatientVo);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dialog.dismiss();
                // On failure the first display made before the request stays on screen.
                mView.showToast(msg);
            }
        });
    }

    public List<String> getMenu() {
        return MenuConstant.getInstance().getPatDetailRightList();
    }

    public List<Pair<String, Integer>> getPatDetailBottomList() {
        return MenuConstant.getInstance().getPatDetailBottomList();
    }

    //打电话
    public void callPhone() {
        // Rejects a null patient, an empty comTele, or comTele equal to the label text 联系电话. The
        // check reads comTele, but the dialog dials comTelePlain.
        if (mPatientVo == null || EmptyUtils.isEmpty(mPatientVo.comTele) || "联系电话".equals(mPatientVo.comTele)) {
            ToastUtils.showShort("患者没有填写手机号码");
            return;
        }

        showPhoneDialog();
    }

    /**
     * Builds the prompt from comTelePlain and passes the same number to CallPhoneUtils; mContext
     * must be a BaseActivity.
     */
    private void showPhoneDialog() {
        String phone = mPatientVo.comTelePlain;
        CallPhoneUtils.callPhone((BaseActivity) mContext, "联系电话：" + phone + "\n" + "是否给患者拨打电话？", phone);
    }
}
