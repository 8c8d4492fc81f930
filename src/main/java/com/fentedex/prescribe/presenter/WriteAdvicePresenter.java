/*
 * Presents the advice-writing screen for one case record. It loads the record's details to fill
 * the header, advice and disease description, saves the written advice back with the record's id
 * and version, and can store the advice as a quick phrase. getWriteCaseDetails must succeed before
 * saveDisposalConcept, which reads idMroup and verNo from the loaded details. Loading shows a
 * delayed-close dialog and saving shows a plain dialog, and each is closed in both of its
 * callbacks.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoSaveCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.model.WriteAdviceModel;
import com.fentedex.prescribe.view.IWriteAdviceView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WriteAdvicePresenter extends BasePresenter<WriteAdviceModel, IWriteAdviceView> {


    private WriteAdviceModel writeAdviceModel;

    /**
     * Details from the last load, set only on a successful load; they supply idMroup and verNo for
     * saving.
     */
    private WriteCastDetailsEntity mWriteCastDetailsEntity;

    private IWriteAdviceView iWriteAdviceView;
    private BaseActivity baseActivity;


    public WriteAdvicePresenter(IWriteAdviceView view, BaseActivity activity) {
        super(view);
        this.iWriteAdviceView = view;
        this.baseActivity = activity;
        writeAdviceModel = new WriteAdviceModel();
    }

    @Override
    public void onDetachedView() {
        // After the base class's own detach, clears the view, activity and model references.
        super.onDetachedView();
        iWriteAdviceView = null;
        baseActivity = null;
        writeAdviceModel = null;
    }

    /**
     * 获取病例详情
     */
    public void getWriteCaseDetails(String mroupId) {
        HttpReqHelper.reqHttpResBean(baseActivity, writeAdviceModel.getWriteCastDetails(mroupId), new HttpReqCallback<WriteCastDetailsEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(WriteCastDetailsEntity writeCastDetailsEntity) {
                baseActivity.dismissDelayCloseDialog();
                mWriteCastDetailsEntity = writeCastDetailsEntity;
                iWriteAdviceView.updateHeaders(writeCastDetailsEntity.getNmPern(),
                        writeCastDetailsEntity.getNmSex(),
                        writeCastDetailsEntity.getAge() + "岁");
                iWriteAdviceView.updateAdvice(writeCastDetailsEntity.getHealthGuidance());
                iWriteAdviceView.updateDiseaseDes(writeCastDetailsEntity.getDiseasePres());
            }

            @Override
            public void onFailure(String code, String error, boolean activityFinish) {
                // A failure only closes the dialog, and the view keeps whatever it showed before.
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * 保存处置意见
     */
    public void saveDisposalConcept(String healthGuidance, String idPerform) {
        Map<String, String> map = new HashMap<>();
        map.put("healthGuidance", healthGuidance);
        // The status is fixed to 2 on every save, and verNo sends the version from the last load.
        map.put("cdMedMroupStatus", "2");
        map.put("verNo", String.valueOf(mWriteCastDetailsEntity.getVerNo()));
        map.put("idPerform", idPerform);
        map.put("idMroup", mWriteCastDetailsEntity.getIdMroup());
        HttpReqHelper.reqHttpResBean(baseActivity, writeAdviceModel.createWriteCast(map), new HttpReqCallback<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                baseActivity.dismissDialog();
                // A positive returned number counts as saved and is passed to the view together
                // with the advice text. Zero, a negative number or null shows the save-failure
                // toast.
                if (integer != null && integer > 0) {
                    iWriteAdviceView.onSaveSuccess(healthGuidance, integer);
                } else {
                    baseActivity.showToast("患者信息保存失败");
                }
            }

            @Override
            public void onFailure(String code, String error, boolean activityFinish) {
                baseActivity.dismissDialog();
            }
        });
    }

    public void saveSelfStack(String healthGuidance, String diseaseDes) {
        //保存快捷语
        HttpMemoHelper.saveWriteQuick(baseActivity, "CONSULTING_ADVICE", "CONSULTING_ADVICE",
                SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                "", diseaseDes, "1", healthGuidance, true,
                new HttpMemoSaveCallBack() {
                    @Override
                    public void onSuccess(int data) {
                        // Only a result of 1 shows the success toast, but the keyboard is hidden
                        // on every success result, and a failure does nothing.
                        if (data == 1) {
                            ToastUtil.toastShortMessage("保存成功");
                        }
                        KeyBoardUtils.hideKeyboard(baseActivity);
                    }

                    @Override
                    public void onFailure(String code, String error) {

                    }
                });
    }
}
