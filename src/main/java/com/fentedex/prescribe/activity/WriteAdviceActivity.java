/*
 * Screen for writing consultation advice for one patient visit. loadData creates the presenter
 * and, when idPerform is set, asks it for the case details, which come back through updateHeaders,
 * updateDiseaseDes and updateAdvice. Submit checks the description and advice fields, then sends
 * only the advice and idPerform to saveDisposalConcept; onSaveSuccess closes the screen. The
 * import button opens a template picker whose JSON result replaces the advice text. The save
 * button offers a dialog that stores the current advice as a reusable template through the same
 * presenter.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.NestedEditText;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.WriteAdvicePresenter;
import com.fentedex.prescribe.presenter.WriteSelfStackPresenter;
import com.fentedex.prescribe.view.IWriteAdviceView;
import com.fentedex.prescribe.widget.SaveSelfStackDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class WriteAdviceActivity extends BaseActivity implements IWriteAdviceView {
    private ConstraintLayout mClHeader;
    private TextView mTvPatientName;
    private TextView mTvSex;
    private TextView mTvAge;
    private NestedEditText mEtDesc;
    private TextView mTvSaveAdvice;
    private TextView mTvImportAdvice;
    private NestedEditText mEtAdvice;
    private TextView mTvTime;
    private TextView mTvDepat;
    private TextView mTvDoctor;
    private TextView mTvCancel;
    private TextView mTvSubmit;

    private WriteAdvicePresenter writeAdvicePresenter;

    private SaveSelfStackDialog mSaveSelfStackDialog;
    /**
     * Request code for the template picker; onActivityResult handles only results that carry this
     * code.
     */
    private final int IMPORT_SELF_STACK = 0x1001;

    /**
     * Filled from the "idPerform" Intent extra by the injector. It is null when the extra is
     * missing, which loadData checks before fetching.
     */
    @Autowired
    String idPerform;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_advice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("书写咨询建议");
        mClHeader = (ConstraintLayout) findViewById(R.id.cl_header);
        mTvPatientName = (TextView) findViewById(R.id.tv_patient_name);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvAge = (TextView) findViewById(R.id.tv_age);
        mEtDesc = (NestedEditText) findViewById(R.id.et_desc);
        mTvSaveAdvice = (TextView) findViewById(R.id.tv_save_advice);
        mTvImportAdvice = (TextView) findViewById(R.id.tv_import_advice);
        mEtAdvice = (NestedEditText) findViewById(R.id.et_advice);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvDepat = (TextView) findViewById(R.id.tv_depat);
        mTvDoctor = (TextView) findViewById(R.id.tv_doctor);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void setListener() {
        mClHeader.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvImportAdvice.setOnClickListener(this);
        mTvSaveAdvice.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The submit button and the dialog listener both call this presenter, so they work only
        // after loadData has run.
        writeAdvicePresenter = new WriteAdvicePresenter(this,this);
        // A null or empty id skips the fetch, so the header and both text areas stay blank.
        if (this.idPerform!= null && !this.idPerform.isEmpty()) {
            writeAdvicePresenter.getWriteCaseDetails(idPerform);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when OneClickUtils.isFastClick() is true, so that tap does nothing; for
        // example, a quick second tap on submit does not send a second save.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.cl_header) {

        } else if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.tv_submit) {
            // Both values are trimmed, so text made only of spaces counts as empty. The
            // description is only validated and is not passed to the presenter.
            String desc = mEtDesc.getText().toString().trim();
            String advice = mEtAdvice.getText().toString().trim();
            if (checkInput(desc,advice)) {
                writeAdvicePresenter.saveDisposalConcept(advice,idPerform);
            }
        } else if (i == R.id.tv_import_advice) {
            // The picker's result comes back in onActivityResult under IMPORT_SELF_STACK.
            Intent intent = PrescribeIntent.openWriteSelfStackActivityForResult(this, "CONSULTING_ADVICE", "CONSULTING_ADVICE", "1", "咨询建议模板");
            startActivityForResult(intent,IMPORT_SELF_STACK);
        } else if (i == R.id.tv_save_advice) {
            showSelfStack();
        }
    }

    /**
     * 检查输入
     */
    public boolean checkInput(String desc,String advice){
        if (desc.isEmpty()) {
            ToastUtil.toastShortMessage("请输入病情描述");
            return false;

        }
        if(advice.isEmpty()){
            ToastUtil.toastShortMessage("请输入咨询建议");
            return false;
        }
        return true;
    }

    /**
     * 显示自定义保存弹框
     */
    public void showSelfStack(){
        if (mEtAdvice.getText().toString().isEmpty()) {
            ToastUtil.toastShortMessage("请完善信息后保存");
            return;
        }
        if (mSaveSelfStackDialog == null) {
            mSaveSelfStackDialog = new SaveSelfStackDialog(this);
            mSaveSelfStackDialog.setConfirmListener(new SaveSelfStackDialog.ConfirmListener() {
                @Override
                public void onConfirm(String memoTitle) {
                    writeAdvicePresenter.saveSelfStack(memoTitle,mEtAdvice.getText().toString());
                }
            });
        }
        if (!mSaveSelfStackDialog.isShowing()) {
            mSaveSelfStackDialog.show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the request came from the import button, the picker returned its
        // own result code, and an Intent came back.
        if (requestCode == IMPORT_SELF_STACK && resultCode == WriteSelfStackPresenter.WRITE_SELF_STACK_RESULT_CODE && data != null) {
            String result = data.getStringExtra("result");
            // The "result" extra is parsed as JSON. Gson returns null for a null string, which the
            // check below handles, and throws on malformed JSON.
            MemoEntity.DcomMemoVOSBean bean = new Gson().fromJson(result, MemoEntity.DcomMemoVOSBean.class);
            if (bean != null ) {
                // Replaces the whole advice text instead of appending to it.
                mEtAdvice.setText(bean.getMemoContent());
            }

        }
    }

    @Override
    public void updateHeaders(String name, String sex, String age) {
        mTvPatientName.setText(name);
        mTvSex.setText(sex);
        mTvAge.setText(age);
    }

    @Override
    public void updateDiseaseDes(String des) {
        mEtDesc.setText(des);
    }

    @Override
    public void updateAdvice(String advice) {
        mEtAdvice.setText(advice);
    }

    /**
     * Ignores msg and type, so every success callback closes the screen.
     */
    @Override
    public void onSaveSuccess(String msg, int type) {
        finish();
    }

}
