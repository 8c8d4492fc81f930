/*
 * Shows the result of a doctor's-order analysis and lets the doctor either reject it or sign it.
 * loadData creates the presenter, which renders contentJson into the list and fetches sign causes.
 * The presenter reports back through the IDoctorEnjoinAnalysisView methods. "Changed" finishes
 * with result 4099. "Confirm" opens a cause popup whose submit passes the ids, remark and cause to
 * doctorsOrderSign. finishActivity returns 4098, and a confirmed ConfirmSignActivity result
 * triggers confirmFromSign.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.DoctorEnjoinAnalysisPresenter;
import com.fentedex.prescribe.view.IDoctorEnjoinAnalysisView;
import com.fentedex.prescribe.widget.MedicineWarningDialog;
import com.fentedex.prescribe.widget.SignCausePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称 : 医嘱分析结果
 */
public class DoctorEnjoinAnalysisActivity extends BaseActivity implements IDoctorEnjoinAnalysisView {
    private ConstraintLayout mClRoot;
    private TextView mTvHint;
    private RecyclerView mRecyclerView;
    private TextView mTvChanged;
    private TextView mTvConfirm;
    @Autowired(name = "idMedService")
    String idMedService;
    @Autowired(name = "idPerform")
    String idPerform;
    @Autowired(name = "idMedpres")
    String idMedpres;
    @Autowired(name = "contentJson")
    String contentJson;
    @Autowired(name = "idMedords")
    ArrayList<String> idMedords;

    private DoctorEnjoinAnalysisPresenter doctorEnjoinAnalysisPresenter;
    /**
     * The cause list received from the presenter. It may still be null if the popup opens before
     * the request returns; setSignCauseList then pushes the list into the open popup.
     */
    private List<MemoEntity.DcomMemoVOSBean> doctorSignCauseEntities;
    private SignCausePopWindow signCausePopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_doctor_enjoin_analysis;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("医嘱分析结果");
        mClRoot = (ConstraintLayout) findViewById(R.id.cl_root);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvChanged = (TextView) findViewById(R.id.tv_changed);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void setListener() {
        mTvChanged.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The presenter is built here, and the submit listener and onActivityResult both call it
        // without a null check.
        doctorEnjoinAnalysisPresenter = new DoctorEnjoinAnalysisPresenter(this, this);
        // contentJson is handed over unparsed, so the presenter decides how to turn it into rows.
        doctorEnjoinAnalysisPresenter.initRecyclerView(mRecyclerView, contentJson);
        doctorEnjoinAnalysisPresenter.getSignCauseList();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the result cannot be set twice and the popup cannot be
        // rebuilt twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_changed) {
            setResult(4099);      //拒绝
            finish();
        } else if (id == R.id.tv_confirm) {
            showPopWindow();
        }

    }

    private void showPopWindow() {
        // Any visible popup is dismissed before a new one replaces it, so only one shows at a time
        // and it holds the current cause list.
        if (signCausePopWindow != null && signCausePopWindow.isShowing()) {
            signCausePopWindow.dismiss();
        }
        signCausePopWindow = new SignCausePopWindow(mContext, doctorSignCauseEntities);
        signCausePopWindow.showAtLocation(mClRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The injected ids are read when the user submits, together with the remark and cause
        // chosen in the popup.
        signCausePopWindow.setOnSubmitListener((remark, cause) ->
                doctorEnjoinAnalysisPresenter.doctorsOrderSign(idMedService, idPerform, idMedpres, idMedords, remark, cause));
    }

    @Override
    public void setHintText(String text) {
        MedicineWarningDialog.setMedicineWarning(text, mTvHint);
    }

    @Override
    public void setSignCauseList(List<MemoEntity.DcomMemoVOSBean> entities) {
        doctorSignCauseEntities = entities;
        // If the causes arrive after the popup was built, it is updated in place.
        if (signCausePopWindow != null) {
            signCausePopWindow.setNewData(entities);
        }
    }

    @Override
    public void signSuccess() {
        if (signCausePopWindow != null && signCausePopWindow.isShowing()) {
            signCausePopWindow.dismiss();
        }
    }

    @Override
    public void finishActivity() {
        // The caller can tell the two outcomes apart: 4098 means signed and 4099 means rejected.
        setResult(4098);       //签名
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after loadData has run, so it is released only if it was
        // created.
        if (doctorEnjoinAnalysisPresenter != null) {
            doctorEnjoinAnalysisPresenter.onDetachedView();
            doctorEnjoinAnalysisPresenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed signature continues the sign flow.
        if(requestCode == 1114115 &&
                resultCode == ConfirmSignActivity.RESULT_CONFIRM_CODE) {
            doctorEnjoinAnalysisPresenter.confirmFromSign();
        }
    }

}
