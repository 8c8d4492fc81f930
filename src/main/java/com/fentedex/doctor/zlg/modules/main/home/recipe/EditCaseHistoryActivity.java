/*
 * Edits an outpatient medical record passed in as a MedRec parcelable. processLogic builds the
 * diagnosis list adapter, then showViewData fills the patient header, free-text fields, six
 * optional history sections and diaList. Diagnoses are picked in DiaSearchActivity, which is
 * started with a requestCode extra; the result returns through onNewIntent, where 1001 appends and
 * 1002 replaces the row at editIndex. Saving runs getViewData's checks, builds a fresh MedRec and
 * posts it to SAVE_MED_REC. An unchecked section is sent as "无", and a loaded value of "无" leaves
 * its section unchecked.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditCaseHistoryActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvSexAge)
    AppCompatTextView tvSexAge;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.etDesc)
    AppCompatEditText etDesc;
    @BindView(R.id.rbRecInfo1)
    AppCompatRadioButton rbRecInfo1;
    @BindView(R.id.etRecInfo1)
    AppCompatEditText etRecInfo1;
    @BindView(R.id.rbRecInfo2)
    AppCompatRadioButton rbRecInfo2;
    @BindView(R.id.etRecInfo2)
    AppCompatEditText etRecInfo2;
    @BindView(R.id.rbRecInfo3)
    AppCompatRadioButton rbRecInfo3;
    @BindView(R.id.etRecInfo3)
    AppCompatEditText etRecInfo3;
    @BindView(R.id.rbRecInfo4)
    AppCompatRadioButton rbRecInfo4;
    @BindView(R.id.etRecInfo4)
    AppCompatEditText etRecInfo4;
    @BindView(R.id.rbRecInfo5)
    AppCompatRadioButton rbRecInfo5;
    @BindView(R.id.etRecInfo5)
    AppCompatEditText etRecInfo5;
    @BindView(R.id.rbRecInfo6)
    AppCompatRadioButton rbRecInfo6;
    @BindView(R.id.etRecInfo6)
    AppCompatEditText etRecInfo6;
    @BindView(R.id.etSuggest)
    AppCompatEditText etSuggest;
    @BindView(R.id.tvAddDiagnosis)
    AppCompatTextView tvAddDiagnosis;
    @BindView(R.id.clvDiagnosis)
    CustomListView clvDiagnosis;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    /**
     * The record from the intent; it supplies the id, outpatient number and patient id at save
     * time, and the dieCanEdit flag that locks the main diagnosis row.
     */
    private MedRec data;
    /**
     * Backing list of diaAdapter, mutated in place by showViewData, onNewIntent and the delete
     * buttons; index 0 is always treated as the main diagnosis.
     */
    private List<DiagnosisQuery.DieListBean> diaList = new ArrayList<>();
    private CommonAdapter<DiagnosisQuery.DieListBean> diaAdapter = null;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_case_history);
        setShownTitle("书写门诊病历");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        // Each radio button shows its edit field only while checked; hidden text is kept, but
        // getViewData ignores it and writes "无" for an unchecked section.
        rbRecInfo1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo1.setVisibility(rbRecInfo1.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo2.setVisibility(rbRecInfo2.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo3.setVisibility(rbRecInfo3.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo4.setVisibility(rbRecInfo4.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo5.setVisibility(rbRecInfo5.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etRecInfo6.setVisibility(rbRecInfo6.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void processLogic() {
        initViews();

        data = getIntent().getParcelableExtra("MedRec");
        showViewData(data);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        clvDiagnosis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the main diagnosis is locked, tapping row 0 does nothing; any other tap
                // records the row so the 1002 result in onNewIntent replaces exactly that entry.
                if (!data.isDieCanEdit() && position == 0) {
                    return;
                }
                editIndex = position;
                Intent intent = new Intent(mContext, DiaSearchActivity.class);
                // The cast holds because diaList is created as an ArrayList.
                intent.putParcelableArrayListExtra("DieList", (ArrayList) diaList);
                intent.putExtra("requestCode", 1002);
                startActivity(intent);
            }
        });

        diaAdapter = new CommonAdapter<DiagnosisQuery.DieListBean>(mContext, diaList, R.layout.item_case_his_dia) {
            @Override
            public void convert(ViewHolder helper, DiagnosisQuery.DieListBean item) {
                // Captured so the delete listener removes the row this view was bound for.
                final int position = helper.getPosition();
                helper.setText(R.id.tvDiagnosis, item.getNa());
                // The blank placeholder added by showViewData has no name, so its content row is
                // hidden while its title still shows.
                helper.setVisibility(R.id.llDiagnosis, TextUtils.isEmpty(item.getNa()) ? View.GONE : View.VISIBLE);

                // Titles show on rows 0 and 1 only, so with three diagnoses rows 0 and 1 carry
                // headings and row 2 sits under the "other" heading.
                helper.setVisibility(R.id.tvTitle, View.VISIBLE);
                if (position == 0) {
                    helper.setText(R.id.tvTitle, "主要诊断：");
                    // Row 0 shows a non-clickable edit icon, and only when editing is allowed, so
                    // taps fall through to the list item listener; the main diagnosis can be
                    // replaced but never deleted.
                    helper.setVisibility(R.id.ivDel, data.isDieCanEdit() ? View.VISIBLE : View.GONE);
                    helper.setImageView(R.id.ivDel, R.mipmap.ic_recipe_edit_dia);
                    helper.setClickable(R.id.ivDel, false);
                } else {
                    if (position != 1) {
                        helper.setVisibility(R.id.tvTitle, View.GONE);
                    }
                    helper.setVisibility(R.id.ivDel, View.VISIBLE);
                    helper.setText(R.id.tvTitle, "其他诊断：");
                    helper.setImageView(R.id.ivDel, R.mipmap.ic_recipe_del_dia);
                    helper.setClickable(R.id.ivDel, true);
                    helper.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured when this row was bound, then
                            // redraws so later rows shift up and take new titles.
                            diaList.remove(position);
                            diaAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        clvDiagnosis.setAdapter(diaAdapter);
    }

    /**
     * 显示数据
     */
    private void showViewData(MedRec bean) {
        // A null record leaves diaList empty, so no diagnosis rows or headings appear.
        if (bean == null) return;
        List<DiagnosisQuery.DieListBean> dieList = bean.getDieList();
        MedRec.PinfoBean pinfo = bean.getPinfo();
        if (pinfo != null) {
            tvName.setText(pinfo.getNmPatient());
            tvSexAge.setText(pinfo.getSexAge());
            tvPhone.setText(pinfo.getPhone());
        }
        if (dieList != null) {
            diaList.addAll(dieList);
        }
        // With no stored diagnoses an empty placeholder is added, so the "main diagnosis" heading
        // still shows and getViewData can detect that none was chosen.
        if (diaList.size() == 0) {
            diaList.add(new DiagnosisQuery.DieListBean());
        }
        diaAdapter.notifyDataSetChanged();

        MedRec.RecInfoBean recInfo = bean.getRecInfo();
        if (recInfo != null) {
            etDesc.setText(recInfo.getDesProb());
            etSuggest.setText(recInfo.getDesGds());

            // Each section is checked only when its text is non-empty and not "无", so a section
            // saved unchecked reloads unchecked with its field hidden.
            rbRecInfo1.setChecked(!TextUtils.isEmpty(recInfo.getDesCurDie()) && !TextUtils.equals("无", recInfo.getDesCurDie()));
            if (rbRecInfo1.isChecked()) {
                etRecInfo1.setText(recInfo.getDesCurDie());
            }
            rbRecInfo2.setChecked(!TextUtils.isEmpty(recInfo.getDesHistDie()) && !TextUtils.equals("无", recInfo.getDesHistDie()));
            if (rbRecInfo2.isChecked()) {
                etRecInfo2.setText(recInfo.getDesHistDie());
            }
            rbRecInfo3.setChecked(!TextUtils.isEmpty(recInfo.getDesHistFml()) && !TextUtils.equals("无", recInfo.getDesHistFml()));
            if (rbRecInfo3.isChecked()) {
                etRecInfo3.setText(recInfo.getDesHistFml());
            }
            rbRecInfo4.setChecked(!TextUtils.isEmpty(recInfo.getDesHistPsn()) && !TextUtils.equals("无", recInfo.getDesHistPsn()));
            if (rbRecInfo4.isChecked()) {
                etRecInfo4.setText(recInfo.getDesHistPsn());
            }
            rbRecInfo5.setChecked(!TextUtils.isEmpty(recInfo.getDesMedExam()) && !TextUtils.equals("无", recInfo.getDesMedExam()));
            if (rbRecInfo5.isChecked()) {
                etRecInfo5.setText(recInfo.getDesMedExam());
            }
            rbRecInfo6.setChecked(!TextUtils.isEmpty(recInfo.getDesOrds()) && !TextUtils.equals("无", recInfo.getDesOrds()));
            if (rbRecInfo6.isChecked()) {
                etRecInfo6.setText(recInfo.getDesOrds());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results from DiaSearchActivity arrive as a new intent rather than an activity result,
        // and the requestCode extra echoes the value sent when it was started.
        int requestCode = intent.getIntExtra("requestCode", 0);
        if (requestCode == 1001) {
            DiagnosisQuery.DieListBean item = intent.getParcelableExtra("data");
            if (item != null) {
                // If the list is empty or row 0 is the unnamed placeholder, the list is cleared so
                // the picked diagnosis becomes the main one at index 0; otherwise it is appended
                // as another diagnosis.
                if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
                    diaList.clear();
                }
                diaList.add(item);
                diaAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1002) {
            DiagnosisQuery.DieListBean item = intent.getParcelableExtra("data");
            // Removing and re-inserting at the same index keeps the replaced diagnosis in its
            // original place in the order.
            diaList.remove(editIndex);
            diaList.add(editIndex, item);
            diaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存病历
     */
    private void saveNetData(MedRec data) {
        // On success the screen closes and a toast confirms; on failure only a network-error toast
        // shows, so the form stays open with its input for another try.
        new OkHttpUtil(mContext, ConstantURLs.SAVE_MED_REC, data, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                finish();
                DisplayUtil.showToast("保存成功");
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }

        }).postCloud();
    }

    @OnClick({R.id.btnSave, R.id.tvAddDiagnosis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // getViewData returns null after showing its own toast when a check fails, and
                // nothing is sent.
                MedRec bean = getViewData();
                if (bean != null) {
                    saveNetData(bean);
                }
                break;
            case R.id.tvAddDiagnosis:
                // Opens the search with requestCode 1001, so the chosen diagnosis is appended or
                // fills the main slot in onNewIntent.
                Intent intent = new Intent(mContext, DiaSearchActivity.class);
                intent.putParcelableArrayListExtra("DieList", (ArrayList) diaList);
                intent.putExtra("requestCode", 1001);
                startActivity(intent);
                break;
        }
    }

    /**
     * Row index set by the list item click and read by the 1002 branch of onNewIntent.
     */
    private int editIndex;

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns null:
     * complaint, each checked section's text, then the main diagnosis.
     */
    private MedRec getViewData() {
        if (TextUtils.isEmpty(etDesc.getText())) {
            DisplayUtil.showToast("请输入病情描述-主诉");
            return null;
        }
        if (rbRecInfo1.isChecked() && TextUtils.isEmpty(etRecInfo1.getText())) {
            DisplayUtil.showToast("请输入现病史");
            return null;
        }
        if (rbRecInfo2.isChecked() && TextUtils.isEmpty(etRecInfo2.getText())) {
            DisplayUtil.showToast("请输入既往史");
            return null;
        }
        if (rbRecInfo3.isChecked() && TextUtils.isEmpty(etRecInfo3.getText())) {
            DisplayUtil.showToast("请输入家族史");
            return null;
        }
        if (rbRecInfo4.isChecked() && TextUtils.isEmpty(etRecInfo4.getText())) {
            DisplayUtil.showToast("请输入个人史");
            return null;
        }
        if (rbRecInfo5.isChecked() && TextUtils.isEmpty(etRecInfo5.getText())) {
            DisplayUtil.showToast("请输入体格检查");
            return null;
        }
        if (rbRecInfo6.isChecked() && TextUtils.isEmpty(etRecInfo6.getText())) {
            DisplayUtil.showToast("请输入辅助检查");
            return null;
        }
        // An unnamed row 0 is the placeholder, so a named main diagnosis is required before
        // saving.
        if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
            DisplayUtil.showToast("请选择主要诊断");
            return null;
        }
        // Numbers the diagnoses from 1 and flags only index 0 as main, e.g. [A, B, C] gives sn 1,
        // 2, 3 and fgDiemaj 1, 0, 0; this changes the shared list items themselves.
        for (int i = 0; i < diaList.size(); i++) {
            diaList.get(i).setSn(i + 1);
            diaList.get(i).setFgDiemaj(i == 0 ? 1 : 0);
        }
        // The new record carries only the id, outpatient number and patient id from the loaded
        // record, plus the edited text and diagnoses; patient details are not copied.
        MedRec bean = new MedRec();
        bean.setId(data.getId());
        bean.setOutpNo(data.getOutpNo());
        bean.setId_patient(data.getId_patient());

        MedRec.RecInfoBean recInfoBean = new MedRec.RecInfoBean();
        recInfoBean.setDesProb(etDesc.getText().toString());
        // An unchecked section is written as "无", the same value showViewData reads as unchecked.
        recInfoBean.setDesCurDie(rbRecInfo1.isChecked() ? etRecInfo1.getText().toString() : "无");
        recInfoBean.setDesHistDie(rbRecInfo2.isChecked() ? etRecInfo2.getText().toString() : "无");
        recInfoBean.setDesHistFml(rbRecInfo3.isChecked() ? etRecInfo3.getText().toString() : "无");
        recInfoBean.setDesHistPsn(rbRecInfo4.isChecked() ? etRecInfo4.getText().toString() : "无");
        recInfoBean.setDesMedExam(rbRecInfo5.isChecked() ? etRecInfo5.getText().toString() : "无");
        recInfoBean.setDesOrds(rbRecInfo6.isChecked() ? etRecInfo6.getText().toString() : "无");
        recInfoBean.setDesGds(etSuggest.getText().toString());
        bean.setRecInfo(recInfoBean);
        // The live diaList is attached, not a copy.
        bean.setDieList(diaList);
        return bean;
    }
}
