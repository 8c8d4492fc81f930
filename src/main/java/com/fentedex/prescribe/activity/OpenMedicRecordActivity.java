/*
 * Screen for filling in the medical record and diagnoses of one visit, identified by the idPerform
 * extra. loadData creates an OpenRecordPresenter, hands it the other-diagnosis list and asks it
 * for the existing record detail, which arrives through the IOpenRecordView callbacks updateInfo
 * and updateMainDiagnose to prefill the form. Adding or changing a diagnosis opens a search screen
 * through PrescribeIntent, and its result comes back as an EventBus MessageEvent that
 * onReceiveEvent forwards to the presenter. Confirm checks the inputs in a fixed order, builds an
 * OpenRecordVo that carries verNo and idMroup kept from updateInfo, and passes it to
 * presenter.openRecord. loadData relies on the views bound in initView.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.OpenRecordVo;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.fentedex.prescribe.presenter.OpenRecordPresenter;
import com.fentedex.prescribe.view.IOpenRecordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开具处方-开具诊断
 */
public class OpenMedicRecordActivity extends BaseActivity implements IOpenRecordView {

    /**
     * Package-private so the injector can assign it from the "idPerform" extra; it is used both
     * for the detail request and in the submitted record.
     */
    String idPerform;

    /**
     * Null until loadData runs, which is why onClick and onReceiveEvent check it before use.
     */
    private OpenRecordPresenter mPresenter;

    private TextView tv_patient_name, tv_patient_sex, tv_patient_phone;
    private EditText et_supplement;
    /**
     * Each of these five groups pairs with a "yes" button and an EditText below; the text box is
     * shown only while "yes" is checked, and its text is then required on confirm.
     */
    private RadioGroup rg_now, rg_history, rg_home, rg_personal, rg_check;
    private RadioButton rb_now_yes, rb_history_yes, rb_home_yes, rb_personal_yes, rb_check_yes;
    private EditText et_now, et_history, et_home, et_personal, et_check;
    private View view_click_add;
    private TextView tv_main_diagnose;
    private ImageView iv_main_diagnose;
    private LinearLayout ll_add_main_diagnose;
    private View line_main_diagnose;
    private TextView tv_other_diagnose;
    private CustomListView other_diagnose_listview;
    private View line_other_diagnose;
    private LinearLayout ll_add_diagnose;
    private EditText et_suggestion;
    private Button btn_confim;

    /**
     * verNo and idMroup are copied from the record detail in updateInfo and sent back on confirm,
     * idMroup also with diagnosis updates; they stay 0 and null if no detail has arrived.
     */
    private int verNo;
    private String idMroup;

    /**
     * Together with otherVerNo, identifies the current main diagnosis; set by updateInfo or
     * updateMainDiagnose and passed to the search screen when the main diagnosis is changed.
     */
    private String idMedding;//主要诊断ID
    private int otherVerNo;//主要诊断版本号

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_open_medic_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_patient_name = findViewById(R.id.tv_patient_name);
        tv_patient_sex = findViewById(R.id.tv_patient_sex);
        tv_patient_phone = findViewById(R.id.tv_patient_phone);
        et_supplement = findViewById(R.id.et_supplement);
        rg_now = findViewById(R.id.rg_now);
        rb_now_yes = findViewById(R.id.rb_now_yes);
        et_now = findViewById(R.id.et_now);
        rg_history = findViewById(R.id.rg_history);
        rb_history_yes = findViewById(R.id.rb_history_yes);
        et_history = findViewById(R.id.et_history);
        rg_home = findViewById(R.id.rg_home);
        rb_home_yes = findViewById(R.id.rb_home_yes);
        et_home = findViewById(R.id.et_home);
        rg_personal = findViewById(R.id.rg_personal);
        rb_personal_yes = findViewById(R.id.rb_personal_yes);
        et_personal = findViewById(R.id.et_personal);
        rg_check = findViewById(R.id.rg_check);
        rb_check_yes = findViewById(R.id.rb_check_yes);
        et_check = findViewById(R.id.et_check);
        view_click_add = findViewById(R.id.view_click_add);
        tv_main_diagnose = findViewById(R.id.tv_main_diagnose);
        iv_main_diagnose = findViewById(R.id.iv_main_diagnose);
        ll_add_main_diagnose = findViewById(R.id.ll_add_main_diagnose);
        line_main_diagnose = findViewById(R.id.line_main_diagnose);
        tv_other_diagnose = findViewById(R.id.tv_other_diagnose);
        other_diagnose_listview = findViewById(R.id.other_diagnose_listview);
        line_other_diagnose = findViewById(R.id.line_other_diagnose);
        ll_add_diagnose = findViewById(R.id.ll_add_diagnose);
        et_suggestion = findViewById(R.id.et_suggestion);
        btn_confim = findViewById(R.id.btn_confim);
    }

    @Override
    public void setListener() {
        ll_add_diagnose.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
        ll_add_main_diagnose.setOnClickListener(this);
        // Each listener shows its text box only when the group's "yes" id is checked and hides it
        // with GONE for any other id, including -1 when the group is cleared.
        rg_now.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_now_yes)
                    et_now.setVisibility(View.VISIBLE);
                else
                    et_now.setVisibility(View.GONE);
            }
        });
        rg_history.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_history_yes)
                    et_history.setVisibility(View.VISIBLE);
                else
                    et_history.setVisibility(View.GONE);
            }
        });
        rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home_yes)
                    et_home.setVisibility(View.VISIBLE);
                else
                    et_home.setVisibility(View.GONE);
            }
        });
        rg_personal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_personal_yes)
                    et_personal.setVisibility(View.VISIBLE);
                else
                    et_personal.setVisibility(View.GONE);
            }
        });
        rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_check_yes)
                    et_check.setVisibility(View.VISIBLE);
                else
                    et_check.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_diagnose));
        // The presenter must exist before setAdapter, and the list is attached before the detail
        // request so that other diagnoses added later through addData have a list to go into.
        mPresenter = new OpenRecordPresenter(this, this);
        mPresenter.setAdapter(other_diagnose_listview);
        mPresenter.checkRecordDetail(idPerform);
    }

    @Override
    public void onClick(View view) {
        // Returns early when OneClickUtils reports a fast repeat tap, so one quick double tap does
        // not open two search screens or submit twice.
        if (OneClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.ll_add_main_diagnose) {//修改主要诊断
            // Changing the main diagnosis passes the current main diagnosis id and version, which
            // stay null and 0 until a main diagnosis has been loaded or chosen.
            PrescribeIntent.openSearchDiagnoseActivity(1, "1", -1, idMedding, otherVerNo);
        } else if (id == R.id.ll_add_diagnose) {
            // The second argument is "1" while no main diagnosis is shown and "0" once one exists,
            // the same values updateInfo reads from fgMain to tell the main diagnosis from the
            // others.
            String main = tv_main_diagnose.getText().toString().trim();
            if (TextUtils.isEmpty(main))
                PrescribeIntent.openSearchDiagnoseActivity(0, "1", -1, "", 0);
            else
                PrescribeIntent.openSearchDiagnoseActivity(0, "0", -1, "", 0);
        } else if (id == R.id.btn_confim) {
            // Checks run in order and the first failure shows a toast and returns, so nothing is
            // submitted; the supplement is always required, each history section only when its
            // "yes" is checked, then the main diagnosis. Example: "yes" checked for the present
            // illness but et_now left blank shows the please-input-now toast and stops.
            OpenRecordVo medicalRecordVo = new OpenRecordVo();
            String supplement = et_supplement.getText().toString().trim();
            if (TextUtils.isEmpty(supplement)) {
                showToast(R.string.gxy_jzgx_please_input_supplement);
                return;
            }
            medicalRecordVo.setMainChief(supplement);//主诉补充
            if (rb_now_yes.isChecked()) {
                String now = et_now.getText().toString().trim();
                if (TextUtils.isEmpty(now)) {
                    showToast(R.string.gxy_jzgx_please_input_now);
                    return;
                }
                medicalRecordVo.setDiseasePres(now);//现病史
            } else {
                medicalRecordVo.setDiseasePres("");//现病史
            }
            if (rb_history_yes.isChecked()) {
                String history = et_history.getText().toString().trim();
                if (TextUtils.isEmpty(history)) {
                    showToast(R.string.gxy_jzgx_please_input_history);
                    return;
                }
                medicalRecordVo.setPastDisese(history);//既往史
            } else {
                medicalRecordVo.setPastDisese("");//既往史
            }
            if (rb_home_yes.isChecked()) {
                String home = et_home.getText().toString().trim();
                if (TextUtils.isEmpty(home)) {
                    showToast(R.string.gxy_jzgx_please_input_home);
                    return;
                }
                medicalRecordVo.setHisFamily(home);//家族史
            } else {
                medicalRecordVo.setHisFamily("");//家族史
            }
            if (rb_personal_yes.isChecked()) {
                String personal = et_personal.getText().toString().trim();
                if (TextUtils.isEmpty(personal)) {
                    showToast(R.string.gxy_jzgx_please_input_personal);
                    return;
                }
                medicalRecordVo.setHisPsnal(personal);//个人史
            } else {
                medicalRecordVo.setHisPsnal("");//个人史
            }
            if (rb_check_yes.isChecked()) {
                String check = et_check.getText().toString().trim();
                if (TextUtils.isEmpty(check)) {
                    showToast(R.string.gxy_jzgx_please_input_check);
                    return;
                }
                medicalRecordVo.setPhyExam(check);//体格检查
            } else {
                medicalRecordVo.setPhyExam("");//体格检查
            }
            // The gate is the text on screen, not idMedding, so a record can only be submitted
            // once a main diagnosis name is displayed.
            String mainDiagnose = tv_main_diagnose.getText().toString().trim();
            if (TextUtils.isEmpty(mainDiagnose)) {
                showToast(R.string.gxy_jzgx_please_input_main_diagnose);
                return;
            }
            // Health guidance is optional and may be sent empty.
            medicalRecordVo.setHealthGuidance(et_suggestion.getText().toString().trim());
            medicalRecordVo.setIdPerform(idPerform);
            medicalRecordVo.setIdMroup(idMroup);
            medicalRecordVo.setScenes("1");
            // Sends back the version read in updateInfo, or 0 if the detail never arrived.
            medicalRecordVo.setVerNo(verNo);
            if (mPresenter != null) {
                mPresenter.openRecord(medicalRecordVo);
            }
        }
    }

    /**
     * Stores the new main diagnosis id and version for the next change request, then swaps the add
     * placeholder for the main diagnosis row and reveals the other-diagnosis section, the same
     * visibility switch updateInfo makes when the record already has diagnoses.
     */
    @Override
    public void updateMainDiagnose(String diagnose, String idMedding, int otherVerNo) {
        this.idMedding = idMedding;
        this.otherVerNo = otherVerNo;
        view_click_add.setVisibility(View.GONE);
        ll_add_main_diagnose.setVisibility(View.VISIBLE);
        tv_main_diagnose.setText(diagnose);
        line_main_diagnose.setVisibility(View.VISIBLE);
        tv_other_diagnose.setVisibility(View.VISIBLE);
        other_diagnose_listview.setVisibility(View.VISIBLE);
        line_other_diagnose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateInfo(RecordDetailVo recordDetailVo) {
        verNo = recordDetailVo.getVerNo();
        idMroup = recordDetailVo.getIdMroup();
        String nmSex = recordDetailVo.getNmSex();
        int age = recordDetailVo.getAge();
        // Fills the sex-and-age resource format with nmSex and age in that order.
        String sexAge = String.format(getString(R.string.gxy_jzgx_sex_age), nmSex, age);
        if (!TextUtils.isEmpty(sexAge)) {
            tv_patient_sex.setText(sexAge);
        }
        String nmPern = recordDetailVo.getNmPern();
        // Patient name, phone and the editable texts are only overwritten when the detail value is
        // non-empty, so blank values keep whatever the layout already shows.
        if (!TextUtils.isEmpty(nmPern)) {
            tv_patient_name.setText(nmPern);
        }
        String comTele = recordDetailVo.getComTele();
        if (!TextUtils.isEmpty(comTele)) {
            tv_patient_phone.setText(comTele);
        }
        String mainChief = recordDetailVo.getMainChief();
        if (!TextUtils.isEmpty(mainChief)) {
            et_supplement.setText(mainChief);
            // Puts the cursor after the prefilled text.
            et_supplement.setSelection(mainChief.length());
        }
        String healthGuidance = recordDetailVo.getHealthGuidance();
        if (!TextUtils.isEmpty(healthGuidance)) {
            et_suggestion.setText(healthGuidance);
            et_suggestion.setSelection(healthGuidance.length());
        }
        // When the flag is 0 the supplement field is disabled, the main diagnosis row stops
        // responding to clicks and its icon is hidden with INVISIBLE so the row keeps its size;
        // the other sections and adding further diagnoses stay editable.
        if (recordDetailVo.getFgModifyMedDiag() == 0) {//是否允许在次操作诊断 0否
            //不允许修改
            et_supplement.setEnabled(false);
            ll_add_main_diagnose.setEnabled(false);
            iv_main_diagnose.setVisibility(View.INVISIBLE);
        }
        String diseasePres = recordDetailVo.getDiseasePres();
        if (!TextUtils.isEmpty(diseasePres)) {
            // Checking "yes" fires the listener from setListener, which makes et_now visible; this
            // relies on setListener having been called before the detail arrives, otherwise the
            // filled text stays hidden. The same holds for the four sections below.
            rb_now_yes.setChecked(true);
            et_now.setText(diseasePres);
        }
        String pastDisese = recordDetailVo.getPastDisese();
        if (!TextUtils.isEmpty(pastDisese)) {
            rb_history_yes.setChecked(true);
            et_history.setText(pastDisese);
        }
        String hisFamily = recordDetailVo.getHisFamily();
        if (!TextUtils.isEmpty(hisFamily)) {
            rb_home_yes.setChecked(true);
            et_home.setText(hisFamily);
        }
        String hisPsnal = recordDetailVo.getHisPsnal();
        if (!TextUtils.isEmpty(hisPsnal)) {
            rb_personal_yes.setChecked(true);
            et_personal.setText(hisPsnal);
        }
        String phyExam = recordDetailVo.getPhyExam();
        if (!TextUtils.isEmpty(phyExam)) {
            rb_check_yes.setChecked(true);
            et_check.setText(phyExam);
        }
        List<AddDiagnoseVo> dhmtcMedDiagInfoVOList = recordDetailVo.getDhmtcMedDiagInfoVOList();
        // Splits the diagnoses by fgMain: an empty fgMain skips the entry, "1" makes it the main
        // diagnosis, any other value adds it to the other list; with several "1" entries the last
        // one wins. Example: [A "1", B "0", C null] gives main A, others [B], and C dropped.
        if (dhmtcMedDiagInfoVOList != null && dhmtcMedDiagInfoVOList.size() > 0) {
            view_click_add.setVisibility(View.GONE);
            ll_add_main_diagnose.setVisibility(View.VISIBLE);
            line_main_diagnose.setVisibility(View.VISIBLE);
            tv_other_diagnose.setVisibility(View.VISIBLE);
            other_diagnose_listview.setVisibility(View.VISIBLE);
            line_other_diagnose.setVisibility(View.VISIBLE);
            List<AddDiagnoseVo> otherDiagnoses = new ArrayList<>();
            for (AddDiagnoseVo addDiagnoseVo : dhmtcMedDiagInfoVOList) {
                String fgMain = addDiagnoseVo.getFgMain();
                if (TextUtils.isEmpty(fgMain))
                    continue;
                if (TextUtils.equals(fgMain, "1")) {
                    idMedding = addDiagnoseVo.getIdMeddiag();
                    otherVerNo = addDiagnoseVo.getVerNo();
                    String nmDiagMaj = addDiagnoseVo.getNmDiagMaj();
                    // idMedding and otherVerNo are updated even when the name is empty, in which
                    // case the previous main text stays.
                    if (!TextUtils.isEmpty(nmDiagMaj)) {
                        tv_main_diagnose.setText(nmDiagMaj);
                    }
                } else {
                    otherDiagnoses.add(addDiagnoseVo);
                }
            }
            // Other diagnoses are handed to the presenter only when there is at least one and the
            // presenter exists.
            if (otherDiagnoses.size() > 0 && mPresenter != null) {
                mPresenter.addData(otherDiagnoses);
            }
        }
    }

    /**
     * View callback that closes this screen.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Opts this activity in to event delivery so onReceiveEvent can receive search results.
     */
    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Runs on the main thread because the presenter calls change the diagnosis list; an add event
     * is passed to addDiagnose, an update event to updateDiagnose together with idMroup, and any
     * other type is ignored. The message is cast to DiagnoseRecordsVo, so a message of another
     * type throws, while a null message is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        if (event.getType() == EventType.SEARCH_ADD_DIAGNOSE) {
            DiagnoseRecordsVo diagnoseRecordsVo = (DiagnoseRecordsVo) event.getMsg();
            if (mPresenter != null && diagnoseRecordsVo != null) {
                mPresenter.addDiagnose(diagnoseRecordsVo);
            }
        } else if (event.getType() == EventType.SEARCH_UPDATE_DIAGNOSE) {
            DiagnoseRecordsVo diagnoseRecordsVo = (DiagnoseRecordsVo) event.getMsg();
            if (mPresenter != null && diagnoseRecordsVo != null) {
                mPresenter.updateDiagnose(diagnoseRecordsVo, idMroup);
            }
        }
    }
}
