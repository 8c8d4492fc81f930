/*
 * Shows a medical order analysis list and runs the doctor signing flow for those orders. The
 * analysis arrives as a JSON string that is parsed into the list adapter, and the sign cause
 * options come from a memo quick query. Signing takes two stages. doctorsOrderSign posts the
 * orders, saves the returned sign entries in fields and opens the confirm sign screen. After that,
 * confirmFromSign reports the result back using those saved fields, so it must follow a successful
 * doctorsOrderSign. The loading dialog opened in the first stage stays up until the callback
 * request finishes.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoQueryCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.adapter.DoctorEnjoinAnalysisAdapter;
import com.fentedex.prescribe.entity.DoctorEnjoinAnalysisEntity;
import com.fentedex.prescribe.entity.DoctorsSignAndAnalysisEntity;
import com.fentedex.prescribe.entity.DoctorsSignBackRequestVo;
import com.fentedex.prescribe.entity.DoctorsSignRequestVo;
import com.fentedex.prescribe.entity.DoctorsSignVo;
import com.fentedex.prescribe.model.DoctorEnjoinAnalysisModel;
import com.fentedex.prescribe.model.OpenPrescribeModel;
import com.fentedex.prescribe.view.IDoctorEnjoinAnalysisView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DoctorEnjoinAnalysisPresenter extends BasePresenter<DoctorEnjoinAnalysisModel, IDoctorEnjoinAnalysisView> {


    private IDoctorEnjoinAnalysisView iDoctorEnjoinAnalysisView;
    private BaseActivity baseActivity;
    private DoctorEnjoinAnalysisModel doctorEnjoinAnalysisModel;
    /**
     * Model that builds both the sign request and the sign result callback request.
     */
    private OpenPrescribeModel openPrescribeModel;

    private DoctorEnjoinAnalysisAdapter doctorEnjoinAnalysisAdapter;

    public DoctorEnjoinAnalysisPresenter(IDoctorEnjoinAnalysisView iDoctorEnjoinAnalysisView, BaseActivity baseActivity) {
        super(iDoctorEnjoinAnalysisView);
        this.iDoctorEnjoinAnalysisView = iDoctorEnjoinAnalysisView;
        this.baseActivity = baseActivity;
        this.doctorEnjoinAnalysisModel = new DoctorEnjoinAnalysisModel();
        this.openPrescribeModel = new OpenPrescribeModel();
    }

    /**
     * The adapter is attached before parsing, so the list stays empty when desc is blank or fails
     * to parse. Both cases show the same failure toast.
     */
    public void initRecyclerView(RecyclerView recyclerView, String desc) {
        RecyclerViewUtils.initLinearNotLineV(baseActivity, recyclerView);
        doctorEnjoinAnalysisAdapter = new DoctorEnjoinAnalysisAdapter();
        recyclerView.setAdapter(doctorEnjoinAnalysisAdapter);
        if (TextUtils.isEmpty(desc)) {
            baseActivity.showToast("获取详情失败");
        } else {
            // A null parse result goes to the failure toast below, not to the adapter.
            DoctorEnjoinAnalysisEntity doctorEnjoinAnalysisEntity = GsonUtils.getInstance().formJson(desc, DoctorEnjoinAnalysisEntity.class);
            if (doctorEnjoinAnalysisEntity != null) {
                iDoctorEnjoinAnalysisView.setHintText(doctorEnjoinAnalysisEntity.getSummary());
                doctorEnjoinAnalysisAdapter.setNewData(doctorEnjoinAnalysisEntity.getResultData());
            } else {
                baseActivity.showToast("获取详情失败");
            }
        }
    }

    public void getSignCauseList() {
        baseActivity.showDelayCloseDialog();
        // Only the first memo entry returned is used, and its memo items become the sign cause
        // options. A null or empty result leaves the view unchanged. The delayed close dialog is
        // closed on both success and failure.
        HttpMemoHelper.queryWriteQuick(baseActivity, "", "RUD", "RUD", false, new HttpMemoQueryCallBack() {
            @Override
            public void onSuccess(List<MemoEntity> memoEntityList) {
                baseActivity.dismissDelayCloseDialog();
                if (memoEntityList != null && !memoEntityList.isEmpty()) {
                    MemoEntity memoEntity = memoEntityList.get(0);
                    iDoctorEnjoinAnalysisView.setSignCauseList(memoEntity.getDcomMemoVOS());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * idMedService, idPerform and idMedords are always set, even when null. The other fields are
     * set only when they hold values. The request is sent as a JSON string body.
     */
    public void doctorsOrderSign(String idMedService, String idPerform, String idMedpres,
                                 List<String> idMedords, String causeContent, List<String> causeIds) {

        DoctorsSignRequestVo requestVo = new DoctorsSignRequestVo();
        requestVo.setIdMedService(idMedService);
        requestVo.setIdPerform(idPerform);
        // A blank prescription id or cause text is left unset on the request instead of being set
        // to an empty string.
        if (!TextUtils.isEmpty(idMedpres))
            requestVo.setIdMedpres(idMedpres);
        requestVo.setIdMedords(idMedords);
        if (!TextUtils.isEmpty(causeContent))
            requestVo.setMenoName(causeContent);
        //备忘录ids
        if (causeIds != null && causeIds.size() > 0)
            requestVo.setMenoIds(causeIds);

        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(requestVo));

        HttpReqHelper.reqHttpResBean(baseActivity, openPrescribeModel.doctorsOrderSign(requestBody),
                new HttpReqCallback<DoctorsSignAndAnalysisEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // This dialog is not closed on the path that opens the sign screen. It
                        // stays up until backDoctorsOrderSign gets its response.
                        baseActivity.showDialog();
                    }

                    @Override
                    public void onSuccess(DoctorsSignAndAnalysisEntity doctorsSignAndAnalysisEntity) {
                        // Signing is refused only when the result is unreasonable and also carries
                        // usage detail. An unreasonable result with null detail still goes on to
                        // signing.
                        if (!doctorsSignAndAnalysisEntity.isReasonable() && doctorsSignAndAnalysisEntity.getRationalUseDetail() != null) {
                            baseActivity.dismissDialog();
                            baseActivity.showToast("签署状态异常");
                        } else {

                            List<DoctorsSignVo> signData = doctorsSignAndAnalysisEntity.getSignData();
                            if (signData != null) {
                                // 提示去签署
                                signData(signData, idPerform, causeContent, causeIds);
                            } else {
                                baseActivity.dismissDialog();
                                baseActivity.showToast("签署失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, boolean toastNow) {
                        baseActivity.dismissDialog();
                        baseActivity.showToast(message);
                    }
                });
    }

    /**
     * Sign entries and cause data saved by signData so that confirmFromSign can send them after
     * the user returns from the sign screen.
     */
    List<DoctorsSignVo> list;
    private String idPerform;
    private String causeContent;
    private List<String> causeIds;

    /**
     * Only saves state and opens the confirm sign screen with the sign URL from shared
     * preferences. The result is reported later, in confirmFromSign.
     */
    private void signData(List<DoctorsSignVo> list, String idPerform, String causeContent, List<String> causeIds) {
        this.list = list;
        this.idPerform = idPerform;
        this.causeContent = causeContent;
        this.causeIds = causeIds;
        PrescribeIntent.openConfirmSignActivity(baseActivity, SharedPreferenceUtils.getSignUrl());
    }

    /**
     * 去签署完 回调处理数据
     */
    public void confirmFromSign() {
        //签署成功
        backDoctorsOrderSign(2, list, idPerform, causeContent, causeIds);
    }

    /**
     * 签名之后 将签名结果回传服务器，status 为 2 时表示签署成功
     */
    public void backDoctorsOrderSign(int status, List<DoctorsSignVo> list, String idPerform, String menoName, List<String> menoIds) {
        // Builds one callback item per sign entry. Each item takes the shared idPerform and status
        // plus that entry's service, order, prescription, number and unique ids. The list must be
        // non-null.
        List<DoctorsSignBackRequestVo> listBean = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DoctorsSignBackRequestVo doctorsSignBackRequestVo = new DoctorsSignBackRequestVo();
            DoctorsSignVo doctorsSignVo = list.get(i);
            doctorsSignBackRequestVo.setIdPerform(idPerform);
            doctorsSignBackRequestVo.setSignStatus(status);
            doctorsSignBackRequestVo.setIdMedService(doctorsSignVo.getIdMedService());
            doctorsSignBackRequestVo.setIdMedords(doctorsSignVo.getIdMedords());
            doctorsSignBackRequestVo.setIdMedpres(doctorsSignVo.getIdMedpres());
            doctorsSignBackRequestVo.setPresNo(doctorsSignVo.getPresNo());
            doctorsSignBackRequestVo.setUniqueId(doctorsSignVo.getUniqueId());
            listBean.add(doctorsSignBackRequestVo);
        }
        // The cause text and memo ids go at the top level of the body, next to the callback list,
        // and may be null.
        Map<String, Object> param = new HashMap<>();
        param.put("medOrdPresSignCallBacks", listBean);
        param.put("menoName", menoName);
        param.put("menoIds", menoIds);

        HttpReqHelper.reqHttpResBean(baseActivity, openPrescribeModel.backDoctorsOrderSign(RxPartMapUtils.toRequestBody(param)),
                new HttpReqCallback<Integer>() {


                    @Override
                    public void onSuccess(Integer responseVo) {
                        baseActivity.dismissDialog();

                        // Success needs a response of 1 and status 2. It then resets the open
                        // prescribe preference to 0, shows the success toast, notifies the view
                        // and finishes the screen. Any other response only closes the dialog.
                        if (responseVo != null && responseVo == 1) {
                            if (status == 2) {
                                //签署成功！
                                SharedPreferenceUtils.putInt(Globe.SP_OPEN_PRESCRIBE, 0);
                                baseActivity.showToast(R.string.gxy_jzgx_sign_success);
                                iDoctorEnjoinAnalysisView.signSuccess();
                                iDoctorEnjoinAnalysisView.finishActivity();
                            }

                        }
                    }

                    @Override
                    public void onFailure(String code, String message, boolean toastNow) {
                        baseActivity.dismissDialog();
                        baseActivity.showToast(message);
                    }
                });
    }

    @Override
    public void onDetachedView() {
        // Calls the base detach first, then clears the view, activity and models so that late
        // callbacks do not hold the screen.
        super.onDetachedView();
        iDoctorEnjoinAnalysisView = null;
        baseActivity = null;
        doctorEnjoinAnalysisModel = null;
        openPrescribeModel = null;
    }
}
