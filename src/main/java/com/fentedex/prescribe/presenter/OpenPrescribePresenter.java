/*
 * Drives the prescribing screen. It loads the prescription detail, adds, updates and deletes
 * diagnoses, deletes drug orders, and runs the rational-use check and the signing callback, each
 * through the model with results passed to the view or activity. The not-opened service code,
 * CODE_NOT_OPEN, opens a dialog leading to the service page. It comes either as the error code in
 * a successful detail body or as the failure code of the detail or check. A reasonable check
 * stores signList and idPerform and opens the signature confirm page. confirmFromSign then reports
 * those stored orders as signed, so it sends nothing until a check has succeeded this way.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.OpenPrescribeActivity;
import com.fentedex.prescribe.adapter.DisposalConceptAdapter;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.DoctorsSignAndAnalysisEntity;
import com.fentedex.prescribe.entity.DoctorsSignBackRequestVo;
import com.fentedex.prescribe.entity.DoctorsSignRequestVo;
import com.fentedex.prescribe.entity.DoctorsSignVo;
import com.fentedex.prescribe.model.OpenPrescribeModel;
import com.fentedex.prescribe.view.IOpenPrescribeView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开处方P：诊断的增删改、药品的删除、合理用药审核与签名。
 */
public class OpenPrescribePresenter extends BasePresenter<OpenPrescribeModel, IOpenPrescribeView> {
    /**
     * Answer of the detail and the check when the doctor has not opened the prescribing service.
     */
    public static final String CODE_NOT_OPEN = "0219000029";

    /**
     * Set to null in onDetachedView. Every request here uses it for dialogs and toasts.
     */
    private OpenPrescribeActivity mContext;
    /**
     * The orders that the last check handed out for signing; the sign callback reports them.
     */
    private List<DoctorsSignVo> signList;
    /**
     * Saved by doctorsOrderSign and copied into every entry that confirmFromSign sends back.
     */
    private String idPerform;

    public OpenPrescribePresenter(IOpenPrescribeView view, OpenPrescribeActivity context) {
        super(new OpenPrescribeModel(), view);
        this.mContext = context;
    }

    /**
     * The drugs of a prescription, one row each, in a list that rows can be swiped on.
     */
    public static class MedicAdapter extends DisposalConceptAdapter {
        /**
         * Only sets a vertical linear layout manager on the list; the rows come from
         * DisposalConceptAdapter.
         */
        public MedicAdapter(BaseActivity activity, SwipeRecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    /**
     * 获取开方详情
     */
    public void prescribeDetail(String idPerform) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPerform", idPerform);
        HttpReqHelper.reqHttpResBean(mContext, mModel.prescribeDetail(map), new HttpReqCallback<PrescribeDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(PrescribeDetailVo result) {
                mContext.dismissDialog();
                // A null body is ignored once the dialog has closed.
                if (result == null) return;
                // The not-opened code can arrive inside a successful body or as a failure code,
                // and both lead to the same dialog.
                if (TextUtils.equals(result.getErrorCode(), CODE_NOT_OPEN)) {
                    showOpenServiceDialog(result.getErrorMsg());
                } else if (result.getDhmtcMedPres4InfoVO() != null) {
                    mContext.showDetail(result.getDhmtcMedPres4InfoVO());
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                if (TextUtils.equals(code, CODE_NOT_OPEN)) {
                    showOpenServiceDialog(msg);
                } else {
                    mView.showToast(msg);
                }
            }
        });
    }

    private void showOpenServiceDialog(String msg) {
        // No title. The confirm button closes the dialog and opens the service permission page,
        // while cancel only closes it.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", msg, mContext.getString(R.string.gxy_jzgx_to_open),
                mContext.getString(R.string.gxy_jzgx_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    PrescribeIntent.openServicePermissionActivity();//去开通服务
                }, (dialog, which) -> dialog.dismiss());
    }

    /**
     * 新增诊断：addType "1" is the main diagnosis, any other value one more diagnosis.
     */
    public void addDiagnose(DiagnoseRecordsVo recordsVo, String idMedService) {
        // No idMeddiag or verNo is set, so the request asks for a new diagnosis.
        AddDiagnoseVo vo = diagnose(recordsVo, idMedService);
        send(recordsVo, mModel.addDiagnose(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(vo))));
    }

    /**
     * 修改诊断：the picked record replaces the diagnosis idMeddiag at the version it was shown with.
     */
    public void updateDiagnose(DiagnoseRecordsVo recordsVo, String idMedService) {
        AddDiagnoseVo vo = diagnose(recordsVo, idMedService);
        // The version sent is the one the record was shown with, taken from getOtherVerNo.
        vo.setIdMeddiag(recordsVo.getIdMeddiag());
        vo.setVerNo(recordsVo.getOtherVerNo());
        send(recordsVo, mModel.updateDiagnose(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(vo))));
    }

    private AddDiagnoseVo diagnose(DiagnoseRecordsVo recordsVo, String idMedService) {
        AddDiagnoseVo vo = new AddDiagnoseVo();
        vo.setCdDiagMaj(recordsVo.getCdDisease()); //疾病编码
        vo.setNmDiagMaj(recordsVo.getNmDisease()); //疾病名称
        vo.setDescDiag(recordsVo.getDescDisease());
        // addType is sent unchanged as fgMain and later decides where the result is shown.
        vo.setFgMain(recordsVo.getAddType()); //1:主诊断 0：其他诊断
        vo.setIdMedService(idMedService); //本次就诊号
        return vo;
    }

    /**
     * Shared by add and update. On success the main diagnosis slot is refreshed when addType is
     * "1"; any other addType stores the result at the record's position in the other-diagnosis
     * list.
     */
    private void send(DiagnoseRecordsVo recordsVo, io.reactivex.Observable<com.jzgx.http.bean.ResBean<AddDiagnoseVo>> request) {
        HttpReqHelper.reqHttpResBean(mContext, request, new HttpReqCallback<AddDiagnoseVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(AddDiagnoseVo result) {
                mContext.dismissDelayCloseDialog();
                if (result == null) return;
                if (TextUtils.equals(recordsVo.getAddType(), "1")) {
                    mView.updateMainDiagnose(result.getNmDiagMaj(), result.getIdMeddiag(), result.getVerNo());
                } else {
                    mContext.setOtherDiagnose(recordsVo.getPos(), result);
                }
                // After either case the view re-checks whether the next step can go on.
                mView.updateNext();
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 删除诊断
     */
    public void delDiagnose(String idMeddiag, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("idMeddiag", idMeddiag);
        HttpReqHelper.reqHttpResBean(mContext, mModel.delDiagnose(map), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // A successful delete empties that position in the other-diagnosis list; a failure
                // only shows the message.
                mContext.setOtherDiagnose(position, null);
                mView.updateNext();
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mView.showToast(message);
            }
        });
    }

    /**
     * 删除药品
     */
    public void delDoctorsOrder(String idMedord, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("idMedord", idMedord);
        HttpReqHelper.reqHttpResBean(mContext, mModel.delDoctorsOrder(map), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The deleted drug's position is handed to the view to update the list and the
                // next step.
                mView.updateNextStep(position);
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mView.showToast(message);
            }
        });
    }

    /**
     * 合理用药审核：a reasonable prescription goes on to the signature; a problem one shows its
     * analysis, which the doctor may look at in detail and sign with a reason.
     */
    public void doctorsOrderSign(String idMedService, String idPerform, String idMedpres, List<String> idMedords) {
        // Saved before the request so that a later confirmFromSign reports the same execution id.
        this.idPerform = idPerform;
        DoctorsSignRequestVo requestVo = new DoctorsSignRequestVo();
        requestVo.setIdMedService(idMedService);
        requestVo.setIdPerform(idPerform);
        // The prescription id is only set when it is not empty.
        if (!TextUtils.isEmpty(idMedpres))
            requestVo.setIdMedpres(idMedpres);
        requestVo.setIdMedords(idMedords);
        HttpReqHelper.reqHttpResBean(mContext, mModel.doctorsOrderSign(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(requestVo))),
                new HttpReqCallback<DoctorsSignAndAnalysisEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(DoctorsSignAndAnalysisEntity entity) {
                        mContext.dismissDialog();
                        if (entity == null) return;
                        // An unreasonable result with analysis details shows the warning with the
                        // first order's prescription number, or an empty one, and the analysis as
                        // JSON. An unreasonable result without details falls through to the
                        // signing branch.
                        if (!entity.isReasonable() && entity.getRationalUseDetail() != null) {
                            List<DoctorsSignVo> signData = entity.getSignData();
                            String presNo = signData != null && !signData.isEmpty() ? signData.get(0).getPresNo() : "";
                            mView.showMedicineWarning(presNo, GsonUtils.getInstance().toJson(entity.getRationalUseDetail()));
                        } else if (entity.getSignData() != null) {
                            // Replaces any list from an earlier check, so the callback always
                            // reports the latest orders handed out.
                            signList = entity.getSignData();
                            PrescribeIntent.openConfirmSignActivity(mContext, SharedPreferenceUtils.getSignUrl());
                        } else {
                            mView.showToast("签署失败");
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, boolean isNetError) {
                        mContext.dismissDialog();
                        if (TextUtils.equals(code, CODE_NOT_OPEN)) {
                            showOpenServiceDialog(message);
                        } else {
                            mView.showToast(message);
                        }
                    }
                });
    }

    /**
     * 确认签名后回传签署结果（status 2 为签署成功）
     */
    public void confirmFromSign(List<com.fentedex.common.bean.DoctorsRequestVo> medics) {
        // Nothing is sent until a reasonable check has stored a sign list.
        if (signList == null) return;
        List<DoctorsSignBackRequestVo> listBean = new ArrayList<>();
        // One callback entry per stored order, copying its ids and adding the saved idPerform.
        for (DoctorsSignVo signVo : signList) {
            DoctorsSignBackRequestVo vo = new DoctorsSignBackRequestVo();
            vo.setIdPerform(idPerform);
            vo.setSignStatus(2);
            vo.setIdMedService(signVo.getIdMedService());
            vo.setIdMedords(signVo.getIdMedords());
            vo.setIdMedpres(signVo.getIdMedpres());
            vo.setPresNo(signVo.getPresNo());
            vo.setUniqueId(signVo.getUniqueId());
            listBean.add(vo);
        }
        Map<String, Object> param = new HashMap<>();
        // The entries are sent under the medOrdPresSignCallBacks key as the request body.
        param.put("medOrdPresSignCallBacks", listBean);
        HttpReqHelper.reqHttpResBean(mContext, mModel.backDoctorsOrderSign(RxPartMapUtils.toRequestBody(param)), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a result of 1 counts as signed. Any other value shows nothing and keeps the
                // screen open, while success passes medics back as the screen closes.
                if (result != null && result == 1) {
                    mContext.showToast(R.string.gxy_jzgx_sign_success);
                    mView.finishActivity(medics);
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isNetError) {
                mView.showToast(message);
            }
        });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        // Cleared after the base detach so the presenter no longer holds the activity.
        mContext = null;
    }
}
