/*
 * Drives a fragment-hosted patient disposal screen. It saves quick memos and the guidance text,
 * and it runs the prescription flow. prescribeDetail fetches the prescription, and parsePrescribe
 * keeps the result and order id in fields and opens the confirm-sign screen. confirmFromSign later
 * reads those same fields to open the prescribe screen for a result. One error code, whether it
 * arrives as a request failure or inside a returned body, opens a dialog offering to open the
 * service instead of showing a toast.
 */
package com.fentedex.prescribe.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.kit.YWXListener;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.ca.CaMsgBean;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoSaveCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.model.PatientsDisposalConceptModel;
import com.fentedex.prescribe.view.IPatientsDisposalConceptView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientsDisposalConceptPresenter extends BasePresenter<PatientsDisposalConceptModel, IPatientsDisposalConceptView> {

    /**
     * Kept in this class so the callbacks can reach the view, fragment and model; all three are
     * cleared in onDetachedView.
     */
    private IPatientsDisposalConceptView iPatientsDisposalConceptView;
    private BaseFragment baseFragment;
    private PatientsDisposalConceptModel patientsDisposalConceptModel;
    private String orderId;
    /**
     * The prescription stored by parsePrescribe together with orderId. confirmFromSign serializes
     * it, so it only holds a value after a detail with prescription info has arrived.
     */
    PrescribeDetailVo vo;

    public PatientsDisposalConceptPresenter(IPatientsDisposalConceptView iPatientsDisposalConceptView, BaseFragment baseFragment) {
        super(iPatientsDisposalConceptView);
        this.iPatientsDisposalConceptView = iPatientsDisposalConceptView;
        this.baseFragment = baseFragment;
        patientsDisposalConceptModel = new PatientsDisposalConceptModel();
    }

    /**
     * 保存文书
     *
     * @param title 标题
     * @param content 内容
     * @param remark 备注
     */
    public void saveMemo(String idMemo, String title, String content, String idCat, String remark) {
        // The employee id comes from shared preferences and falls back to an empty string. The
        // fixed empty argument and the true flag are passed unchanged to the memo helper.
        HttpMemoHelper.saveWriteQuick((BaseActivity) baseFragment.getActivity(), idMemo, title, SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                "", idCat, content, remark, true, new HttpMemoSaveCallBack() {
                    @Override
                    public void onSuccess(int status) {
                        // Only status 1 shows the saved toast, but the keyboard is hidden for any
                        // status the callback reports.
                        if (status == 1) {
                            ToastUtil.toastShortMessage("保存成功");
                        }
                        KeyBoardUtils.hideKeyboard(baseFragment.getActivity());
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.toastShortMessage(msg);

                    }
                });
    }

    public void prescribeDetail(String idPerform, String idMedpres, String msgVersion){
        Map<String,Object> map = new HashMap<>();
        // idPerform is always sent, even when empty. The two optional ids are added only when
        // non-empty, so a null or empty value leaves that key out of the request.
        map.put("idPerform",idPerform);
        if (!TextUtils.isEmpty(idMedpres)){
            map.put("idMedpres",idMedpres);
        }
        if (!TextUtils.isEmpty(msgVersion)){
            map.put("msgVersion",msgVersion);
        }

        HttpReqHelper.reqHttpResBean(baseFragment, CommonApiServiceUtils.createService().prescribeDetail(map), new HttpReqCallback<PrescribeDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog appears before the request and is closed on both the success
                // and failure paths.
                baseFragment.showDialog();
            }

            @Override
            public void onSuccess(PrescribeDetailVo prescribeDetailVo) {
                baseFragment.dismissDialog();
                // idPerform is passed on as the order id that confirmFromSign later hands to the
                // prescribe screen.
                parsePrescribe(prescribeDetailVo,idPerform);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean netError) {
                baseFragment.dismissDialog();
                // This error code opens the service dialog with the server message; any other
                // failure only shows the message as a toast.
                if (TextUtils.equals(errorCode,"0219000029")){
                    initOpenPrescribeDialog(errorMsg);
                } else {
                    baseFragment.showToast(errorMsg);
                }
            }
        });
    }

    private void parsePrescribe(PrescribeDetailVo vo, String orderId) {
        // A null body, or a body without prescription info, changes nothing, so vo and orderId
        // keep their earlier values.
        if (vo == null) return;

        if (TextUtils.equals(vo.getErrorCode(),"0219000029")){
            initOpenPrescribeDialog(vo.getErrorMsg());
            return;
        }

        if ( vo.getDhmtcMedPres4InfoVO() != null ){
            // The prescription is stored only when it carries info, and the confirm-sign screen
            // then opens with the sign URL from shared preferences.
            this.vo = vo;
            this.orderId = orderId;
            PrescribeIntent.openConfirmSignActivity(baseFragment.act,SharedPreferenceUtils.getSignUrl());
        }
    }

    public void confirmFromSign(){
        // Sends the stored prescription as JSON together with the stored order id. Request code 16
        // is the code the fragment's result handling has to match.
        String signed = GsonUtils.getInstance().toJson(vo);
        Intent intent = PrescribeIntent.openPrescribeActivityForResult(baseFragment.act,orderId,signed,false);
        baseFragment.startActivityForResult(intent,16);
    }

    private void initSignDialog(boolean cancelable, boolean touchCancelable) {
        // On success, a toast confirms the sign setting. On failure, if the raw JSON has status
        // "3000", only the message is shown. For any other status, or for JSON that fails to
        // parse, the message is shown and then a prompt to call the service phone stored under
        // service_phone.
        YWXListener ywxListener = signJsonstr -> {
            CaMsgBean signCaMsgBean = GsonUtils.getInstance().formJson(signJsonstr, CaMsgBean.class);
            if (signCaMsgBean.isSucceed()) {
                baseFragment.showToast(baseFragment.getString(R.string.gxy_jzgx_set_sign_success));
            } else {
                boolean isFingerPrintModel = false;
                if (!TextUtils.isEmpty(signJsonstr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(signJsonstr);
                        if (jsonObject.has("status") && TextUtils.equals(jsonObject.optString("status"), "3000")) {
                            baseFragment.showToast(signCaMsgBean.getMessage());
                            isFingerPrintModel = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!isFingerPrintModel) {
                    baseFragment.showToast(signCaMsgBean.getMessage());
                    String tel = SharedPreferenceUtils.getString("service_phone", "");
                    String title = String.format(baseFragment.getString(R.string.gxy_jzgx_ca_error), tel);
                    CallPhoneUtils.callPhone(baseFragment.act, title, tel);
                }
            }
        };
    }

    private void initOpenPrescribeDialog(String errorMsg) {
        // The dialog has no title. The first button dismisses it and opens the service permission
        // screen; the second button only dismisses it.
        CommonDialog.showIOSAlertDialogDoubleBtn(baseFragment.getActivity(), "", errorMsg, baseFragment.getString(R.string.gxy_jzgx_to_open), baseFragment.getString(R.string.gxy_jzgx_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    PrescribeIntent.openServicePermissionActivity();//去开通服务
                }, (dialog, which) -> dialog.dismiss());
    }

    /**
     * 保存指导意见
     *
     * @param healthGuidance 指导意见
     */
    public void saveDisposalConcept(String healthGuidance, String verNo, String idPerform, String idMroup) {
        Map<String, String> map = new HashMap<>();
        map.put("healthGuidance", healthGuidance);
        // Every save sends status "2" along with the given version and ids.
        map.put("cdMedMroupStatus", "2");
        map.put("verNo", verNo);
        map.put("idPerform", idPerform);
        map.put("idMroup", idMroup);
        HttpReqHelper.reqHttpResBean(baseFragment, patientsDisposalConceptModel.createWriteCast(map), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                baseFragment.showDialog();
            }

            @Override
            public void onSuccess(Integer entity) {
                baseFragment.dismissDialog();
                // A positive count counts as saved and is passed to the view with the guidance
                // text. Null, zero or a negative value shows the failure toast.
                if (entity != null && entity > 0) {
                    iPatientsDisposalConceptView.onSaveSuccess(healthGuidance, entity);
                } else {
                    baseFragment.showToast("患者信息保存失败");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean netError) {
                // A failed request only closes the loading dialog; no message is shown.
                baseFragment.dismissDialog();
            }
        });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        // Drops the view, fragment and model references once the view detaches.
        iPatientsDisposalConceptView = null;
        baseFragment = null;
        patientsDisposalConceptModel = null;
    }

}
