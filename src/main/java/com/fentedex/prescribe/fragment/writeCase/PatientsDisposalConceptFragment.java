/*
 * Edits the advice text of a treatment record and lets the user save that text as a reusable memo
 * or fill it from one. The save button checks the text and opens a naming dialog whose confirm
 * calls the presenter's saveMemo. The import button opens a memo picker whose result comes back as
 * JSON and is written into the edit box. saveDisposalConcept sends the trimmed advice with the
 * entity's verNo and ids, and onSaveSuccess stores the new verNo and advice and broadcasts the
 * entity. The entity is also replaced whenever the info, disease or assist sections post theirs.
 */
package com.fentedex.prescribe.fragment.writeCase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.NestedEditText;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.presenter.PatientsDisposalConceptPresenter;
import com.fentedex.prescribe.presenter.WriteSelfStackPresenter;
import com.fentedex.prescribe.view.IPatientsDisposalConceptView;
import com.fentedex.prescribe.widget.SaveSelfStackDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊疗记录-处置理念
 */
public class PatientsDisposalConceptFragment extends BaseFragment implements View.OnClickListener,IPatientsDisposalConceptView {

    private String idPerform;
    private TextView mTvSaveAdvise;
    private TextView mTvImportAdvise;
    private NestedEditText mEtAdvise;
    private PatientsDisposalConceptPresenter patientsDisposalConceptPresenter;
    /**
     * Set by setWriteCaseDetails and replaced by onInfoMsgSaveEvent; saveDisposalConcept and
     * onSaveSuccess read it, so one of those two must have run first.
     */
    private WriteCastDetailsEntity writeCastDetailsEntity;
    /**
     * Request code for the memo picker, checked again in onActivityResult.
     */
    private final int IMPORT_SELF_STACK = 4097;
    /**
     * Created on first use and reused for every later save.
     */
    private SaveSelfStackDialog mSaveSelfStackDialog;
    public static final int OPEN_PRESCRIBE_REQUEST_CODE = 16;

    public static PatientsDisposalConceptFragment getInstance(String idPerform) {

        PatientsDisposalConceptFragment fragment = new PatientsDisposalConceptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idPerform", idPerform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_patients_disposal_concept;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSaveAdvise = (TextView) findViewById(R.id.tv_save_advise);
        mTvImportAdvise = (TextView) findViewById(R.id.tv_import_advise);
        mEtAdvise = (NestedEditText) findViewById(R.id.et_advise);
        TextViewUtils.setTextViewBold(mTvTitle);

    }

    @Override
    public void setListener() {
        mTvSaveAdvise.setOnClickListener(this);
        mTvImportAdvise.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        // idPerform stays null when no arguments were set.
        if(bundle != null){
            idPerform = bundle.getString("idPerform");
        }
        patientsDisposalConceptPresenter = new PatientsDisposalConceptPresenter(this,this);

    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tv_save_advise) {
            // Memo type and group are both SUBSEQUENT_ADVICE with status "1", the same three
            // values the import button passes to the picker.
            showSaveStackDialog("SUBSEQUENT_ADVICE", "SUBSEQUENT_ADVICE", "1",mEtAdvise.getText().toString());
        } else if (id == R.id.tv_import_advise) {
            Intent intent = PrescribeIntent.openWriteSelfStackActivityForResult(act, "SUBSEQUENT_ADVICE",
                    "SUBSEQUENT_ADVICE", "1","建议模板");
            startActivityForResult(intent, IMPORT_SELF_STACK);
        }
    }

    public void setWriteCaseDetails(WriteCastDetailsEntity writeCastDetailsEntity) {
        this.writeCastDetailsEntity = writeCastDetailsEntity;
        writeCastDetailsEntity.getDhmtcMedOrdPresInfoVoList();
        mEtAdvise.setText(writeCastDetailsEntity.getHealthGuidance());
    }

    @Override
    public void onSaveSuccess(String healthGuidance,int verNo) {
        writeCastDetailsEntity.setVerNo(verNo);
        writeCastDetailsEntity.setHealthGuidance(healthGuidance);
        EventBusUtils.post(new MessageEvent<WriteCastDetailsEntity>(EventType.WRITE_CASE_DISPOSAL_SAVE,writeCastDetailsEntity));
    }

    /**
     * 保存自定义速记
     */
    public void showSaveStackDialog(String memoType, String memoGroup, String memoStatus,String memoContent) {
        // The text is checked without trimming, so only a zero-length string stops the dialog from
        // opening.
        if(memoContent.isEmpty()){
            ToastUtil.toastShortMessage("请完善信息后保存");
            return;
        }
        if (mSaveSelfStackDialog == null) {
            mSaveSelfStackDialog = new SaveSelfStackDialog(getActivity());
        }
        // The listener is set again on every call, so confirming saves the content and type from
        // this call and not from an earlier one.
        mSaveSelfStackDialog.setConfirmListener(new SaveSelfStackDialog.ConfirmListener() {
            @Override
            public void onConfirm(String name) {
                patientsDisposalConceptPresenter.saveMemo(memoType, memoGroup, memoStatus,memoContent, name);

            }
        });
        // Keeps the same dialog from being shown twice.
        if (!mSaveSelfStackDialog.isShowing()) {
            mSaveSelfStackDialog.show();
        }


    }

    public void saveDisposalConcept() {
        // The trimmed text is both checked and sent; for example, "  rest  " is saved as "rest".
        String adviseString = mEtAdvise.getText().toString().trim();
        if(TextUtils.isEmpty(adviseString)){
            showToast("请填写建议");
            return;
        }
        // The version number is sent as a string, so verNo 3 becomes "3"; writeCastDetailsEntity
        // must already be set.
        patientsDisposalConceptPresenter.saveDisposalConcept(adviseString, writeCastDetailsEntity.getVerNo() + "", idPerform,writeCastDetailsEntity.getIdMroup());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either a matching request code or the picker's result code is enough, as long as an
        // Intent came back.
        if ((requestCode == IMPORT_SELF_STACK || resultCode == WriteSelfStackPresenter.WRITE_SELF_STACK_RESULT_CODE) && data != null) {
            String result = data.getStringExtra("result");
            if (result != null && !result.isEmpty()) {
                Gson gson = new Gson();
                // The result extra holds one memo as JSON; only its memo content is copied into
                // the edit box, replacing whatever was typed.
                MemoEntity.DcomMemoVOSBean dcomMemoVOSBean = gson.fromJson(result, MemoEntity.DcomMemoVOSBean.class);
                mEtAdvise.setText(dcomMemoVOSBean.getMemoContent());
            }
        }
    }
    /**
     * 事件处理函数
     *
     * @param messageEvent msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoMsgSaveEvent(MessageEvent messageEvent) {
        // This fragment's own WRITE_CASE_DISPOSAL_SAVE is not handled here.
        if (messageEvent.getType() == EventType.WRITE_CASE_INFO_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_DISEASE_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_ASSIST_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released in onDestroy, so it outlives the view; the assist fragment
        // releases its presenter in onDestroyView instead.
        if (patientsDisposalConceptPresenter != null) {
            patientsDisposalConceptPresenter.onDetachedView();
            patientsDisposalConceptPresenter = null;
        }
    }
    /**
     * Delegates to the presenter, so it can only be called between loadData and onDestroy while
     * the presenter exists.
     */
    public void confirmFromSign(){
         patientsDisposalConceptPresenter.confirmFromSign();
    }
}
