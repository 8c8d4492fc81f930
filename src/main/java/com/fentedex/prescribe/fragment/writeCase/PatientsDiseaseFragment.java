/*
 * Shows and edits the disease-summary part of a case record: chief complaint, present illness,
 * past history, personal history, hospital, discharge diagnosis, current medication and ongoing
 * treatment. getInstance stores idPerform in the arguments, loadData reads it back and creates the
 * presenter, and setWriteCaseDetails fills the form from the shared case entity, which saveDisease
 * dereferences, so it has to be supplied first. saveDisease validates the form, compares each part
 * with that entity and either sends only the changed fields through the presenter or posts
 * WRITE_CASE_DISEASE_SAVE unchanged. onReceiveEvent takes results from the hospital, diagnosis and
 * medicine pickers, and swaps in the entity when other sections save.
 */
package com.fentedex.prescribe.fragment.writeCase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.bean.JsonHospitalBean;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.NestedEditText;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.adapter.UsingMedAdapter;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.MedicRecordsVo;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.presenter.PatientsDiseasePresenter;
import com.fentedex.prescribe.presenter.WriteSelfStackPresenter;
import com.fentedex.prescribe.view.IPatientsDiseaseView;
import com.fentedex.prescribe.widget.SaveSelfStackDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 病情摘要
 */
public class PatientsDiseaseFragment extends BaseFragment implements View.OnClickListener, IPatientsDiseaseView, CompoundButton.OnCheckedChangeListener {
    /**
     * Request codes for the four import buttons; onActivityResult switches on them to choose which
     * editor receives the imported memo text.
     */
    private final int IMPORT_ACTION = 4097;
    private final int IMPORT_HPI = 4098;
    private final int IMPORT_PHI = 4099;
    private final int IMPORT_MYHI = 4100;

    private TextView mTvSaveAction;
    private TextView mTvImportAction;
    private NestedEditText mEtAction;
    private TextView mTvSaveHpi;
    private TextView mTvImportHpi;
    private NestedEditText mEtHpi;
    private TextView mTvSavePhi;
    private TextView mTvImportPhi;
    private NestedEditText mEtPhi;
    private TextView mTvSaveMyhi;
    private TextView mTvImportMyhi;
    private NestedEditText mEtMyhi;
    private TextView mTvHospital;
    private TextView mTvDiagnose;
    private NestedEditText mEtMedicine;
    private TextView mTvSearchMedic;
    private NestedEditText mEtCure;
    private RecyclerView mRvMed;
    private CheckBox mCbOperation;
    private CheckBox mCbRadiotherapy;
    private CheckBox mCbRecovery;
    private TextView mTvTreatNum;

    private CheckBox mCbMedYes;
    private CheckBox mCbMedNo;
    private LinearLayout mLlEtParent;
    private CheckBox mCbCureYes;
    private CheckBox mCbCureNo;
    private ConstraintLayout mClCureContent;


    private PatientsDiseasePresenter patientsDiseasePresenter;
    private UsingMedAdapter mUsingMedAdapter;
    private String idPerform;

    /**
     * The list handed to the adapter in init; it is changed in place and the adapter is then
     * notified, so the drug chips follow it.
     */
    private List<String> selectedMeds;
    //进入后 medic中的数据
    private List<String> oriSelectedMeds;
    /**
     * Baseline that saveDisease compares the form against; replaced whenever this or another case
     * section posts its saved entity, so the next request sends the latest verNo.
     */
    private WriteCastDetailsEntity writeCastDetailsEntity;

    private SaveSelfStackDialog mSaveSelfStackDialog;


    /**
     * Creates the fragment with idPerform in its arguments; loadData copies it into the field, and
     * saveDisease sends it with every request.
     */
    public static PatientsDiseaseFragment getInstance(String idPerform) {
        PatientsDiseaseFragment fragment = new PatientsDiseaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idPerform", idPerform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_patients_disease;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSaveAction = (TextView) findViewById(R.id.tv_save_action);
        mTvImportAction = (TextView) findViewById(R.id.tv_import_action);
        mEtAction = (NestedEditText) findViewById(R.id.et_action);
        mTvSaveHpi = (TextView) findViewById(R.id.tv_save_hpi);
        mTvImportHpi = (TextView) findViewById(R.id.tv_import_hpi);
        mEtHpi = (NestedEditText) findViewById(R.id.et_hpi);
        mTvSavePhi = (TextView) findViewById(R.id.tv_save_phi);
        mTvImportPhi = (TextView) findViewById(R.id.tv_import_phi);
        mEtPhi = (NestedEditText) findViewById(R.id.et_phi);
        mTvSaveMyhi = (TextView) findViewById(R.id.tv_save_myhi);
        mTvImportMyhi = (TextView) findViewById(R.id.tv_import_myhi);
        mEtMyhi = (NestedEditText) findViewById(R.id.et_myhi);
        mTvHospital = (TextView) findViewById(R.id.tv_hospital);
        mTvDiagnose = (TextView) findViewById(R.id.tv_diagnose);
        mEtMedicine = (NestedEditText) findViewById(R.id.et_medicine);
        mTvSearchMedic = (TextView) findViewById(R.id.tv_search_medic);
        mEtCure = (NestedEditText) findViewById(R.id.et_treat);
        mRvMed = (RecyclerView) findViewById(R.id.rv_med);
        mCbOperation = (CheckBox) findViewById(R.id.cb_operation);
        mCbRadiotherapy = (CheckBox) findViewById(R.id.cb_radiotherapy);
        mCbRecovery = (CheckBox) findViewById(R.id.cb_recovery);
        mTvTreatNum = (TextView) findViewById(R.id.tv_treatNum);

        mCbMedYes = (CheckBox) findViewById(R.id.cb_med_yes);
        mCbMedNo = (CheckBox) findViewById(R.id.cb_med_no);
        mLlEtParent = (LinearLayout) findViewById(R.id.ll_et_parent);
        mCbCureYes = (CheckBox) findViewById(R.id.cb_cure_yes);
        mCbCureNo = (CheckBox) findViewById(R.id.cb_cure_no);
        mClCureContent = (ConstraintLayout) findViewById(R.id.cl_cure_content);

        TextViewUtils.setTextViewBold(tvTitle);

        RecyclerViewUtils.initFlex(getActivity(), mRvMed);

        mUsingMedAdapter = new UsingMedAdapter(R.layout.gxy_item_using_med);

        selectedMeds = new ArrayList<>();
        oriSelectedMeds = new ArrayList<>();
        // The adapter receives the same selectedMeds instance, so later add and clear calls plus
        // notifyDataSetChanged refresh the chips.
        mUsingMedAdapter.setNewData(selectedMeds);

        mRvMed.setAdapter(mUsingMedAdapter);


        // Counter for the treatment text, e.g. 12 characters shows "12/500"; it only reports the
        // length and does not cut the text.
        mEtCure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                mTvTreatNum.setText(text.length() + "/500");
            }
        });



    }

    @Override
    public void setListener() {
        mTvSaveAction.setOnClickListener(this);
        mTvImportAction.setOnClickListener(this);
        mTvSaveHpi.setOnClickListener(this);
        mTvImportHpi.setOnClickListener(this);
        mTvSavePhi.setOnClickListener(this);
        mTvImportPhi.setOnClickListener(this);
        mTvSaveMyhi.setOnClickListener(this);
        mTvImportMyhi.setOnClickListener(this);
        mTvHospital.setOnClickListener(this);
        mTvDiagnose.setOnClickListener(this);
        mTvSearchMedic.setOnClickListener(this);
        mCbMedYes.setOnCheckedChangeListener(this);
        mCbMedNo.setOnCheckedChangeListener(this);
        mCbCureYes.setOnCheckedChangeListener(this);
        mCbCureNo.setOnCheckedChangeListener(this);
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            idPerform = arguments.getString("idPerform");
        }

        patientsDiseasePresenter = new PatientsDiseasePresenter(this, this);

    }

    /**
     * Copies the entity into the form: the four text fields directly, then medication and
     * treatment panels only when their whether flag is 1, otherwise the panel is hidden. A null
     * entity is still stored before the toast and early return.
     */
    public void setWriteCaseDetails(WriteCastDetailsEntity writeCastDetailsEntity) {

        this.writeCastDetailsEntity = writeCastDetailsEntity;

        if (writeCastDetailsEntity == null) {
            showToast("病情摘要信息错误");
            return;
        }

        mEtAction.setText(writeCastDetailsEntity.getMainChief());
        mEtHpi.setText(writeCastDetailsEntity.getDiseasePres());
        mEtPhi.setText(writeCastDetailsEntity.getPastDisese());
        mEtMyhi.setText(writeCastDetailsEntity.getHisPsnal());
        JsonHospitalBean jsonHospitalBean = writeCastDetailsEntity.getJsonHospitalBean();
        if (jsonHospitalBean != null) {
            //正在使用药品
            JsonHospitalBean.ChildBean medicationPerformed = jsonHospitalBean.getMedicationPerformed();
            if (medicationPerformed != null && medicationPerformed.getWhether() == 1) {
                String ctMainDrug = "";
                if (medicationPerformed.getContent() != null) {
                    ctMainDrug = medicationPerformed.getContent();
                }
                mEtMedicine.setText(ctMainDrug);
                List<String> drugList;
                if (medicationPerformed.getDrugTagList() == null) {
                    drugList = new ArrayList<>();
                } else {
                    drugList = medicationPerformed.getDrugTagList();
                }
                // Both lists are cleared first so a repeated call replaces the tags rather than
                // appending; oriSelectedMeds keeps the loaded tags for the change check in
                // saveDisease.
                selectedMeds.clear();
                oriSelectedMeds.clear();
                selectedMeds.addAll(drugList);
                oriSelectedMeds.addAll(drugList);
                mUsingMedAdapter.notifyDataSetChanged();
                updateMedicState(true);
            } else {
                updateMedicState(false);
            }

            JsonHospitalBean.ChildBean treatmentPerformed = jsonHospitalBean.getTreatmentPerformed();
            //正在进行的治疗
            if (treatmentPerformed != null && treatmentPerformed.getWhether() == 1) {
                String ctRader = "";
                if (treatmentPerformed.getContent() != null) {
                    ctRader = treatmentPerformed.getContent();
                }
                // Splits the saved text back into the three checkboxes and the free text, e.g.
                // "手术、针灸" checks the operation box and leaves "针灸" in the editor.
                ctRader = resumeDescribe(ctRader);
                mEtCure.setText(ctRader);
                // Puts the cursor after the restored text.
                mEtCure.setSelection(ctRader.length());
                updateTreatState(true);
            } else {
                updateTreatState(false);
            }

            //出院诊断
            mTvHospital.setText(jsonHospitalBean.getNmHospital());
            mTvDiagnose.setText(jsonHospitalBean.getNmDiagMaj());
        }
    }

    /**
     * Validates in form order and stops at the first failure with a toast. The four history fields
     * must be non-blank after trimming, and medication or treatment needs content only when its
     * "yes" box is checked.
     */
    public void saveDisease() {


        String mainChief = mEtAction.getText().toString().trim();
        if (TextUtils.isEmpty(mainChief)) {
            showToast("请填写主诉");
            return;
        }

        String diseasePres = mEtHpi.getText().toString().trim();
        if (TextUtils.isEmpty(diseasePres)) {
            showToast("请填写现病史");
            return;
        }

        String pastDisese = mEtPhi.getText().toString().trim();
        if (TextUtils.isEmpty(pastDisese)) {
            showToast("请填写既往史");
            return;
        }

        String hisPsnal = mEtMyhi.getText().toString().trim();
        if (TextUtils.isEmpty(hisPsnal)) {
            showToast("请填写个人史");
            return;
        }

        //目前使用中的药品
        String medicineContent = mEtMedicine.getText().toString().trim();
        // With "yes" checked, either typed text or at least one drug tag is enough.
        if (mCbMedYes.isChecked() && TextUtils.isEmpty(medicineContent) && selectedMeds.size() == 0) {
            showToast("请填写使用中药品");
            return;
        }

        // Joins the typed treatment with each checked option using "、": typed "针灸" with operation
        // and recovery checked gives "针灸、手术、康复训练"; empty text with only radiotherapy gives "放化疗".
        // The endsWith test avoids a double separator when the typed text already ends in "、".
        StringBuilder builder = new StringBuilder();
        builder.append(mEtCure.getText().toString().trim());
        if (mCbOperation.isChecked()) {
            if (!TextUtils.isEmpty(builder.toString()) && !builder.toString().endsWith("、"))
                builder.append("、");
            builder.append("手术");
        }
        if (mCbRadiotherapy.isChecked()) {
            if (!TextUtils.isEmpty(builder.toString()) && !builder.toString().endsWith("、"))
                builder.append("、");
            builder.append("放化疗");
        }
        if (mCbRecovery.isChecked()) {
            if (!TextUtils.isEmpty(builder.toString()) && !builder.toString().endsWith("、"))
                builder.append("、");
            builder.append("康复训练");
        }
        String treatContent = builder.toString();//进行中的治疗

        if (mCbCureYes.isChecked() && TextUtils.isEmpty(treatContent)) {
            showToast("请填写进行中的治疗");
            return;
        }

        String hospitalName = mTvHospital.getText().toString().trim();

        String diagnoseName = mTvDiagnose.getText().toString().trim();

        // noChanged treats null and empty as equal, so a field empty on both sides counts as
        // unchanged.
        boolean sameMainChief = noChanged(mainChief, writeCastDetailsEntity.getMainChief());
        boolean sameDiseasePres = noChanged(diseasePres, writeCastDetailsEntity.getDiseasePres());
        boolean samePastDisese = noChanged(pastDisese, writeCastDetailsEntity.getPastDisese());
        boolean sameHisPsnal = noChanged(hisPsnal, writeCastDetailsEntity.getHisPsnal());

        // These start as true, so without an original jsonHospitalBean only the four text fields
        // decide whether a request is sent.
        boolean sameNmHospital = true;
        boolean sameNmDiagMaj = true;
        boolean sameMedicationPerformed = true;
        boolean sameTreatmentPerformed = true;
        /*判断使用中的药品和治疗是否变化*/
        JsonHospitalBean jsonHospitalBean = writeCastDetailsEntity.getJsonHospitalBean();
        if (jsonHospitalBean != null) {
            JsonHospitalBean.ChildBean medicationPerformed = jsonHospitalBean.getMedicationPerformed();
            // Medication counts as changed if its text, its tag set or its yes/no flag differs; a
            // missing original block always counts as changed.
            if (medicationPerformed != null && noChanged(medicineContent, medicationPerformed.getContent())) {
                //正在使用药品
                if (noChangeList(selectedMeds, oriSelectedMeds)
                        && whetherNoChange(mCbMedYes.isChecked(), medicationPerformed.getWhether())) {
                    sameMedicationPerformed = true;
                } else {
                    sameMedicationPerformed = false;
                }
            } else {
                sameMedicationPerformed = false;
            }
            JsonHospitalBean.ChildBean treatmentPerformed = jsonHospitalBean.getTreatmentPerformed();
            // Treatment compares the rebuilt string (text plus checked options) and the yes/no
            // flag against the original.
            if (treatmentPerformed != null && noChanged(treatContent, treatmentPerformed.getContent())
                    && whetherNoChange(mCbCureYes.isChecked(), treatmentPerformed.getWhether())) {
                sameTreatmentPerformed = true;
            } else {
                sameTreatmentPerformed = false;
            }

            sameNmHospital = noChanged(hospitalName, jsonHospitalBean.getNmHospital());
            sameNmDiagMaj = noChanged(diagnoseName, jsonHospitalBean.getNmDiagMaj());
        }


        /*只要存在修改就进行网络请求*/
        if (!(sameMainChief && sameDiseasePres && samePastDisese && sameHisPsnal
                && sameNmHospital && sameNmDiagMaj && sameMedicationPerformed && sameTreatmentPerformed)) {

            // Every request carries idMroup, idPerform, verNo and the status; the four text fields
            // are added only when changed, which onSaveSuccess relies on when merging.
            Map<String, String> map = new HashMap<>();
            map.put("idMroup", writeCastDetailsEntity.getIdMroup());
            map.put("idPerform", idPerform);
            map.put("verNo", writeCastDetailsEntity.getVerNo() + "");

            //2.写完了 3.保存后继续写
            map.put("cdMedMroupStatus", writeCastDetailsEntity.isWriteCastEnd() ? "2" : "3");

            if (!sameMainChief) {
                map.put("mainChief", mainChief);
            }
            if (!sameDiseasePres) {
                map.put("diseasePres", diseasePres);
            }
            if (!samePastDisese) {
                map.put("pastDisese", pastDisese);
            }
            if (!sameHisPsnal) {
                map.put("hisPsnal", hisPsnal);
            }

            // jsonMedMroup is always rebuilt in full from the current form, not only the parts
            // that changed.
            JsonHospitalBean jsonHospitalBeanNew = new JsonHospitalBean();


            jsonHospitalBeanNew.setNmDiagMaj(diagnoseName);
            jsonHospitalBeanNew.setNmHospital(hospitalName);

            // With "no" checked, content is blanked and the tag list emptied, discarding whatever
            // is still in the hidden panel.
            JsonHospitalBean.ChildBean medicationPerformed = new JsonHospitalBean.ChildBean();
            medicationPerformed.setWhether(mCbMedYes.isChecked() ? 1 : 0);
            medicationPerformed.setContent(mCbMedYes.isChecked() ? medicineContent : "");
            medicationPerformed.setDrugTagList(mCbMedYes.isChecked() ? selectedMeds : new ArrayList<>());
            jsonHospitalBeanNew.setMedicationPerformed(medicationPerformed);

            JsonHospitalBean.ChildBean treatmentPerformed = new JsonHospitalBean.ChildBean();
            treatmentPerformed.setWhether(mCbCureYes.isChecked() ? 1 : 0);
            treatmentPerformed.setContent(!mCbCureYes.isChecked() ? "" : treatContent);
            jsonHospitalBeanNew.setTreatmentPerformed(treatmentPerformed);

            String jsonMedMroup = GsonUtils.getInstance().toJson(jsonHospitalBeanNew);
            map.put("jsonMedMroup", jsonMedMroup);

            patientsDiseasePresenter.saveDisease(map);
        } else {
            //增加一个页面跳转信息
            EventBusUtils.post(new MessageEvent<WriteCastDetailsEntity>(EventType.WRITE_CASE_DISEASE_SAVE, writeCastDetailsEntity));
        }

    }

    /**
     * True when both strings are null or empty, otherwise exact equality; e.g. "" against null
     * gives true, "a" against "a " gives false.
     */
    private boolean noChanged(String nowContent, String oriContent) {
        if (TextUtils.isEmpty(nowContent) && TextUtils.isEmpty(oriContent)) {
            return true;
        }
        return TextUtils.equals(nowContent, oriContent);
    }


    /**
     * Compares tag lists ignoring order: the same reference, or null against an empty list, count
     * as equal; otherwise sizes must match and the first list must contain every element of the
     * second, e.g. [A, B] and [B, A] are equal.
     */
    private boolean noChangeList(List<String> same1, List<String> same2) {
        if (same1 == same2)
            return true;

        if (same1 == null && same2 != null && same2.size() == 0)
            return true;

        if (same2 == null && same1 != null && same1.size() == 0)
            return true;


        if (same1.size() != same2.size()) {
            return false;
        }

        if (!same1.containsAll(same2))
            return false;

        return true;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped so a picker or dialog is not opened twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_save_action) {
            // Save buttons offer the field's current text as a personal memo; import buttons open
            // the memo list for the same type and group, titled with the field name, and the
            // choice returns through onActivityResult.
            showSaveStackDialog("DESC_CHIEF", "DESC_CHIEF", "1", mEtAction.getText().toString());

        } else if (id == R.id.tv_import_action) {
            startActivityForResult(PrescribeIntent.openWriteSelfStackActivityForResult(act, "DESC_CHIEF", "DESC_CHIEF", "1", "主诉"), IMPORT_ACTION);

        } else if (id == R.id.tv_save_hpi) {
            showSaveStackDialog("DISEASE_PRES", "DISEASE_PRES", "1", mEtHpi.getText().toString());

        } else if (id == R.id.tv_import_hpi) {
            startActivityForResult(PrescribeIntent.openWriteSelfStackActivityForResult(act, "DISEASE_PRES", "DISEASE_PRES", "1", "现病史"), IMPORT_HPI);

        } else if (id == R.id.tv_save_phi) {
            showSaveStackDialog("PAST_HISTORY", "PAST_HISTORY", "1", mEtPhi.getText().toString());

        } else if (id == R.id.tv_import_phi) {
            startActivityForResult(PrescribeIntent.openWriteSelfStackActivityForResult(act, "PAST_HISTORY", "PAST_HISTORY", "1", "既往史"), IMPORT_PHI);

        } else if (id == R.id.tv_save_myhi) {
            showSaveStackDialog("PERN_HISTORY", "PERN_HISTORY", "1", mEtMyhi.getText().toString());

        } else if (id == R.id.tv_import_myhi) {
            startActivityForResult(PrescribeIntent.openWriteSelfStackActivityForResult(act, "PERN_HISTORY", "PERN_HISTORY", "1", "个人史"), IMPORT_MYHI);

        } else if (id == R.id.tv_hospital) {
            // onReceiveEvent handles SELECT_HOSPITAL_RESULT by writing the chosen value into
            // mTvHospital.
            MeIntent.openProvinceActivity(false, false);

        } else if (id == R.id.tv_diagnose) {
            // onReceiveEvent handles SEARCH_ADD_DIAGNOSE by writing the disease name into
            // mTvDiagnose.
            PrescribeIntent.openSearchDiagnoseActivity(0, "1", -1, "", 0);

        } else if (id == R.id.tv_search_medic) {
            // onReceiveEvent handles SELECT_SEARCH_MEDIC by appending the medicine name to the tag
            // list.
            PrescribeIntent.openSearchMedicActivity("", "", "");

        }
    }

    /**
     * 是否有详情
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each yes/no pair acts like a radio group: checking yes or unchecking no both show the
        // panel. The update re-checks the pair, which fires this listener again, but the second
        // pass sets the same states, so nothing further changes.
        if (buttonView.getId() == R.id.cb_med_yes) {
            updateMedicState(isChecked);

        } else if (buttonView.getId() == R.id.cb_med_no) {
            updateMedicState(!isChecked);

        } else if (buttonView.getId() == R.id.cb_cure_yes) {
            updateTreatState(isChecked);

        } else if (buttonView.getId() == R.id.cb_cure_no) {
            updateTreatState(!isChecked);
        }
    }


    /**
     * 保存个人常用至语
     */
    public void showSaveStackDialog(String memoType, String memoGroup, String memoStatus, String memoContent) {
        // Only a zero-length string is rejected; the text is not trimmed here.
        if (memoContent.isEmpty()) {
            ToastUtil.toastShortMessage("请完善信息后保存");
            return;
        }
        // One dialog is reused, but its listener is replaced on each call so confirming saves the
        // content and memo type of the button last tapped.
        if (mSaveSelfStackDialog == null) {
            mSaveSelfStackDialog = new SaveSelfStackDialog(getActivity());
        }
        mSaveSelfStackDialog.setConfirmListener(new SaveSelfStackDialog.ConfirmListener() {
            @Override
            public void onConfirm(String memoName) {
                patientsDiseasePresenter.saveMemo(memoType, memoGroup, memoStatus, memoContent, memoName);
            }
        });
        //防止重复弹框
        if (!mSaveSelfStackDialog.isShowing())
            mSaveSelfStackDialog.show();
    }

    /**
     * Runs on the main thread because each branch updates views or adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        int type = messageEvent.getType();

        if (type == EventType.SEARCH_ADD_DIAGNOSE) {
            DiagnoseRecordsVo diagnoseRecordsVo = (DiagnoseRecordsVo) messageEvent.getMsg();
            diagnoseRecordsVo.getCaDisease();
            mTvDiagnose.setText(diagnoseRecordsVo.getNmDisease());

        } else if (type == EventType.SELECT_HOSPITAL_RESULT) {
            // Hospital selection arrives as a two-element array; the second element is the name
            // shown.
            Object[] messages = messageEvent.getMessages();
            String key = (String) messages[0];
            String value = (String) messages[1];

            mTvHospital.setText(value);

        } else if (type == EventType.SELECT_SEARCH_MEDIC) {
            MedicRecordsVo medicRecordsVo = (MedicRecordsVo) messageEvent.getMsg();
            // A medicine already in the list is ignored, so tags stay unique by name.
            if (selectedMeds.contains(medicRecordsVo.getNmMedicine())) {
                return;
            }
            selectedMeds.add(medicRecordsVo.getNmMedicine());
            mUsingMedAdapter.notifyDataSetChanged();


        } else if (type == EventType.WRITE_CASE_INFO_SAVE) {
            // Another case section saved; taking its entity keeps verNo and the stored fields
            // current for the next comparison and request.
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();

        } else if (type == EventType.WRITE_CASE_ASSIST_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();

        } else if (type == EventType.WRITE_CASE_DISPOSAL_SAVE) {
            writeCastDetailsEntity = (WriteCastDetailsEntity) messageEvent.getMsg();
        }

    }

    /**
     * Merges a successful save into the entity: the new version always, each text field only when
     * present and non-empty in the sent map, and jsonMedMroup always, then posts the entity so
     * other listeners see the result.
     */
    @Override
    public void onSaveSuccess(int verNo, Map<String, String> map) {
        writeCastDetailsEntity.setVerNo(verNo);

        String mainChief = map.get("mainChief");
        if (!TextUtils.isEmpty(mainChief)) {
            writeCastDetailsEntity.setMainChief(mainChief);
        }
        String diseasePres = map.get("diseasePres");
        if (!TextUtils.isEmpty(diseasePres)) {
            writeCastDetailsEntity.setDiseasePres(diseasePres);
        }
        String pastDisese = map.get("pastDisese");
        if (!TextUtils.isEmpty(pastDisese)) {
            writeCastDetailsEntity.setPastDisese(pastDisese);
        }
        String hisPsnal = map.get("hisPsnal");
        if (!TextUtils.isEmpty(hisPsnal)) {
            writeCastDetailsEntity.setHisPsnal(hisPsnal);
        }
        String jsonMedMroup = map.get("jsonMedMroup");
        writeCastDetailsEntity.setJsonMedMroup(jsonMedMroup);

        EventBusUtils.post(new MessageEvent<WriteCastDetailsEntity>(EventType.WRITE_CASE_DISEASE_SAVE, writeCastDetailsEntity));

    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and nulled with the view.
        if (patientsDiseasePresenter != null) {
            patientsDiseasePresenter.onDetachedView();
            patientsDiseasePresenter = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only memo-picker results are handled; the "result" extra is JSON for one memo, and its
        // content replaces the text of the field chosen by requestCode.
        if (resultCode == WriteSelfStackPresenter.WRITE_SELF_STACK_RESULT_CODE) {
            String result = data.getStringExtra("result");
            if (result == null || result.isEmpty()) {
                return;
            }
            MemoEntity.DcomMemoVOSBean memoVOSBean = new Gson().fromJson(result, MemoEntity.DcomMemoVOSBean.class);
            switch (requestCode) {
                case IMPORT_ACTION:
                    mEtAction.setText(memoVOSBean.getMemoContent());
                    break;
                case IMPORT_HPI:
                    mEtHpi.setText(memoVOSBean.getMemoContent());
                    break;
                case IMPORT_PHI:
                    mEtPhi.setText(memoVOSBean.getMemoContent());
                    break;
                case IMPORT_MYHI:
                    mEtMyhi.setText(memoVOSBean.getMemoContent());
                    break;
            }
        }
    }

    /**
     * Makes every editor non-focusable and hides the soft keyboard.
     */
    private void clearEtFocus() {
        mEtAction.setFocusable(false);
        mEtHpi.setFocusable(false);
        mEtPhi.setFocusable(false);
        mEtMyhi.setFocusable(false);

        mEtMedicine.setFocusable(false);
        mEtCure.setFocusable(false);

        KeyBoardUtils.hideKeyboard(act);
    }

    /**
     * Inverse of the joining in saveDisease: clears the three boxes, checks each one whose label
     * appears as a "、"-separated token, and rejoins the other tokens, e.g. "手术、针灸、放化疗" checks two
     * boxes and returns "针灸"; an empty string returns "".
     */
    public String resumeDescribe(String ctRader) {
        String[] split = ctRader.split("、");

        mCbOperation.setChecked(false);
        mCbRadiotherapy.setChecked(false);
        mCbRecovery.setChecked(false);

        StringBuilder builder = new StringBuilder();

        if (split.length > 0) {
            for (String str : split) {
                if (str.equals("手术")) {
                    mCbOperation.setChecked(true);
                } else if (str.equals("放化疗")) {
                    mCbRadiotherapy.setChecked(true);
                } else if (str.equals("康复训练")) {
                    mCbRecovery.setChecked(true);
                } else {
                    if (builder.length() > 0)
                        builder.append("、");
                    builder.append(str);
                }
            }

        }

        return builder.toString();
    }

    /**
     * 是否有详情
     */
    private void updateMedicState(boolean checked) {
        // Keeps the yes and no boxes opposite and shows the medication input only for yes.
        mCbMedYes.setChecked(checked);
        mCbMedNo.setChecked(!checked);
        mLlEtParent.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否进行治疗
     */
    private void updateTreatState(boolean checked) {
        // Same pairing for treatment, showing the treatment content only for yes.
        mCbCureYes.setChecked(checked);
        mCbCureNo.setChecked(!checked);
        mClCureContent.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the checkbox matches the stored flag, where only 1 means yes; e.g. unchecked
     * against 0 or against 2 is unchanged, checked against 0 is changed.
     */
    private boolean whetherNoChange(boolean rePage, int sourceValue) {
        return rePage == (sourceValue == 1);
    }

}
