/*
 * Screen for writing an outpatient case record for a cloud clinic visit. processLogic reads a
 * MedRec from the launching intent and fills in the patient info, the diagnosis list and six
 * optional history sections for the user to edit. Diagnoses are picked in CloudDiaSearchActivity,
 * which is launched with a requestCode extra; results come back through onNewIntent, where 1001
 * appends a diagnosis and 1002 replaces the row at editIndex. On save, getViewData validates the
 * form and builds a new MedRec, which saveNetData posts; success closes the screen. diaList is the
 * shared state: the adapter renders it, the search screen receives it and the save payload carries
 * it, with index 0 treated as the main diagnosis.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import android.os.Parcelable;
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
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云诊室-编写门诊病历
 */
public class CloudEditCaseHistoryActivity extends BaseAppCompatActivity {

    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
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
    @BindView(R.id.clvDiagnosis)
    CustomListView clvDiagnosis;
    @BindView(R.id.tvAddDiagnosis)
    AppCompatTextView tvAddDiagnosis;

    /**
     * Backing list for clvDiagnosis: index 0 is the main diagnosis and later entries are other
     * diagnoses. Once showViewData has run with a record, it holds at least one entry, a blank
     * placeholder if the record had none.
     */
    private List<DiagnosisQuery.DieListBean> diaList = new ArrayList<>();
    /**
     * Created in initViews, and showViewData calls notifyDataSetChanged on it, so initViews must
     * run first.
     */
    private CommonAdapter<DiagnosisQuery.DieListBean> diaAdapter = null;
    /**
     * Record received under the "MedRec" extra. Its ids are copied into the saved record, and its
     * isDieCanEdit flag locks the main diagnosis.
     */
    private MedRec data;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_case_history);
        setShownTitle("书写门诊病历");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Each of the six radio buttons shows its matching edit box while checked and hides it
        // when unchecked, so text that showViewData loads into a checked section becomes visible.
        rbRecInfo1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo1.setVisibility(rbRecInfo1.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo2.setVisibility(rbRecInfo2.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo3.setVisibility(rbRecInfo3.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo4.setVisibility(rbRecInfo4.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo5.setVisibility(rbRecInfo5.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        rbRecInfo6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                etRecInfo6.setVisibility(rbRecInfo6.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void processLogic() {
        // This must come before showViewData, which calls diaAdapter.notifyDataSetChanged.
        initViews();
        Intent intent = getIntent();
        data = intent.getParcelableExtra("MedRec");

        showViewData(data);
    }

    private void initViews() {
        clvDiagnosis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the main diagnosis may not be edited, taps on row 0 are ignored. Other rows
                // can always be replaced.
                if (!data.isDieCanEdit() && position == 0) return;
                // Remembered so that a 1002 result in onNewIntent replaces this row.
                editIndex = position;
                Intent intent = new Intent(mContext, CloudDiaSearchActivity.class);
                // The current diagnoses are passed along with request code 1002, which onNewIntent
                // treats as a replacement.
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                intent.putExtra("requestCode", 1002);

                startActivity(intent);
            }
        });

        diaAdapter =new CommonAdapter<DiagnosisQuery.DieListBean>(mContext, diaList, R.layout.item_case_his_dia) {
            @Override
            public void convert(ViewHolder holder, DiagnosisQuery.DieListBean item) {
                // The position is captured at bind time, and the delete listener below removes the
                // item at this index.
                final int position = holder.getPosition();

                holder.setText(R.id.tvDiagnosis, item.getNa());
                // An empty name marks the blank placeholder. Its row body is hidden, but the title
                // stays visible, so the main-diagnosis heading still shows.
                holder.setVisibility(R.id.llDiagnosis, TextUtils.isEmpty(item.getNa())?View.GONE:View.VISIBLE);

                holder.setVisibility(R.id.tvTitle, View.VISIBLE);
                // Row 0 is the main diagnosis. Its icon is an edit icon, shown only when
                // isDieCanEdit, and it is made non-clickable, so row 0 has no delete action.
                if (position == 0) {
                    holder.setText(R.id.tvTitle, "主要诊断：");
                    holder.setVisibility(R.id.ivDel, data.isDieCanEdit()?View.VISIBLE: View.GONE);
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_edit_dia);
                    holder.setClickable(R.id.ivDel, false);
                } else {
                    // The title shows only on row 1, so "其他诊断：" heads the other diagnoses once.
                    // For example, with rows 1, 2 and 3 it appears on row 1 and is hidden on rows
                    // 2 and 3.
                    if (position != 1)
                        holder.setVisibility(R.id.tvTitle, View.GONE);
                    holder.setVisibility(R.id.ivDel, View.VISIBLE);
                    holder.setText(R.id.tvTitle, "其他诊断：");
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_del_dia);
                    holder.setClickable(R.id.ivDel, true);
                    holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only rows after 0 get this listener, so the main diagnosis is never
                            // deleted here.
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
     * Returns early when no record was passed. Otherwise each block has its own null check, so
     * missing patient info or rec info leaves those views unchanged.
     */
    private void showViewData(MedRec data) {
        if (data == null) return;
        List<DiagnosisQuery.DieListBean> dieList=data.getDieList();
        MedRec.PinfoBean pinfo=data.getPinfo();
        if(pinfo!=null){
            tvName.setText(pinfo.getNmPatient());
            tvSexAge.setText(pinfo.getSexAge());
            tvPhone.setText(pinfo.getPhone());
        }

        if(dieList!=null)
            diaList.addAll(dieList);
        // With no diagnoses from the record, a blank entry is added so row 0 exists and the
        // main-diagnosis heading is drawn.
        if (diaList.size() == 0)
            diaList.add(new DiagnosisQuery.DieListBean());
        diaAdapter.notifyDataSetChanged();

        MedRec.RecInfoBean recInfo=data.getRecInfo();
        if(recInfo!=null){
            etDesc.setText(recInfo.getDesProb());
            etSuggest.setText(recInfo.getDesGds());
            // A section counts as filled when its text is non-empty and not "无". getViewData
            // writes "无" for unchecked sections, so a saved record reloads with the same sections
            // checked.
            rbRecInfo1.setChecked(!TextUtils.isEmpty(recInfo.getDesCurDie()) && !TextUtils.equals("无", recInfo.getDesCurDie()));
            if (rbRecInfo1.isChecked())
                etRecInfo1.setText(recInfo.getDesCurDie());
            rbRecInfo2.setChecked(!TextUtils.isEmpty(recInfo.getDesHistDie()) && !TextUtils.equals("无", recInfo.getDesHistDie()));
            if (rbRecInfo2.isChecked())
                etRecInfo2.setText(recInfo.getDesHistDie());
            rbRecInfo3.setChecked(!TextUtils.isEmpty(recInfo.getDesHistFml()) && !TextUtils.equals("无", recInfo.getDesHistFml()));
            if (rbRecInfo3.isChecked())
                etRecInfo3.setText(recInfo.getDesHistFml());
            rbRecInfo4.setChecked(!TextUtils.isEmpty(recInfo.getDesHistPsn()) && !TextUtils.equals("无", recInfo.getDesHistPsn()));
            if (rbRecInfo4.isChecked())
                etRecInfo4.setText(recInfo.getDesHistPsn());
            rbRecInfo5.setChecked(!TextUtils.isEmpty(recInfo.getDesMedExam()) && !TextUtils.equals("无", recInfo.getDesMedExam()));
            if (rbRecInfo5.isChecked())
                etRecInfo5.setText(recInfo.getDesMedExam());
            rbRecInfo6.setChecked(!TextUtils.isEmpty(recInfo.getDesOrds()) && !TextUtils.equals("无", recInfo.getDesOrds()));
            if (rbRecInfo6.isChecked())
                etRecInfo6.setText(recInfo.getDesOrds());
        }
    }

    /**
     * Row chosen in the list's item click listener and read by the 1002 branch of onNewIntent.
     */
    private int editIndex;

    /**
     * 1001: 新增诊断；1002: 替换 editIndex 处的诊断
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int requestCode = intent.getIntExtra("requestCode", 0);
        if (requestCode == 1001) {
            DiagnosisQuery.DieListBean item = intent.getParcelableExtra("data");
            if (item != null) {
                // If the main-diagnosis slot holds only the blank placeholder, the list is cleared
                // so the new item becomes row 0. For example, [blank] plus X gives [X], while [A]
                // plus X gives [A, X].
                if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa()))
                    diaList.clear();
                diaList.add(item);
                diaAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1002) {
            DiagnosisQuery.DieListBean item = intent.getParcelableExtra("data");
            // Removing and then inserting at the same index keeps the other rows in their order.
            diaList.remove(editIndex);
            diaList.add(editIndex, item);
            diaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the record with CloudOkHttpUtil to CLOUD_SAVE_MED_REC, and the callback handles the
     * outcome.
     */
    private void saveNetData(MedRec data) {
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_SAVE_MED_REC, data, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                // Success closes the screen. Failure only shows a toast and leaves the form as it
                // is, so the user can save again.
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
                // getViewData shows a toast and returns null when validation fails, and then
                // nothing is sent.
                MedRec data = getViewData();
                if (data != null) {
                    saveNetData(data);
                }
                break;
            case R.id.tvAddDiagnosis:
                // Opens the same search screen as editing a row, but code 1001 makes onNewIntent
                // append the result instead of replacing one.
                Intent intent = new Intent(mContext, CloudDiaSearchActivity.class);
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                intent.putExtra("requestCode", 1001);

                startActivity(intent);
                break;
        }
    }

    private MedRec getViewData() {
        // Checks run in form order and stop at the first failure, so only one toast appears. A
        // checked section with empty text fails; an unchecked section is skipped.
        if (TextUtils.isEmpty(etDesc.getText())) {
            DisplayUtil.showToast("请输入病情描述-主诉");
            return null;
        } else if (rbRecInfo1.isChecked() && TextUtils.isEmpty(etRecInfo1.getText())) {
            DisplayUtil.showToast("请输入现病史");
            return null;
        } else if (rbRecInfo2.isChecked() && TextUtils.isEmpty(etRecInfo2.getText())) {
            DisplayUtil.showToast("请输入既往史");
            return null;
        } else if (rbRecInfo3.isChecked() && TextUtils.isEmpty(etRecInfo3.getText())) {
            DisplayUtil.showToast("请输入家族史");
            return null;
        } else if (rbRecInfo4.isChecked() && TextUtils.isEmpty(etRecInfo4.getText())) {
            DisplayUtil.showToast("请输入个人史");
            return null;
        } else if (rbRecInfo5.isChecked() && TextUtils.isEmpty(etRecInfo5.getText())) {
            DisplayUtil.showToast("请输入体格检查");
            return null;
        } else if (rbRecInfo6.isChecked() && TextUtils.isEmpty(etRecInfo6.getText())) {
            DisplayUtil.showToast("请输入辅助检查");
            return null;
        } else if(diaList.size()==0||TextUtils.isEmpty(diaList.get(0).getNa())){
            DisplayUtil.showToast("请选择主要诊断");
            return null;
        }
        // Numbers the diagnoses from 1 in list order and flags only the first as main. For
        // example, [A, B, C] gets sn 1, 2, 3 and fgDiemaj 1, 0, 0. This changes the items inside
        // diaList itself.
        for (int i = 0; i < diaList.size(); i++) {
            DiagnosisQuery.DieListBean item= diaList.get(i);
            item.setSn(i+1);
            diaList.get(i).setFgDiemaj(i==0?1:0);
        }

        // The new record takes its ids from the data field received in the intent, not from the
        // local variable of the same name in onViewClicked. Everything else comes from the form.
        MedRec tem=new MedRec();
        tem.setId(data.getId());
        tem.setOutpNo(data.getOutpNo());
        tem.setId_patient(data.getId_patient());
        MedRec.RecInfoBean recInfo=new MedRec.RecInfoBean();
        recInfo.setDesProb(etDesc.getText().toString());
        // Unchecked sections are sent as "无", the value showViewData treats as empty.
        recInfo.setDesCurDie(rbRecInfo1.isChecked() ? etRecInfo1.getText().toString() : "无");
        recInfo.setDesHistDie(rbRecInfo2.isChecked() ? etRecInfo2.getText().toString() : "无");
        recInfo.setDesHistFml(rbRecInfo3.isChecked() ? etRecInfo3.getText().toString() : "无");
        recInfo.setDesHistPsn(rbRecInfo4.isChecked() ? etRecInfo4.getText().toString() : "无");
        recInfo.setDesMedExam(rbRecInfo5.isChecked() ? etRecInfo5.getText().toString() : "无");
        recInfo.setDesOrds(rbRecInfo6.isChecked() ? etRecInfo6.getText().toString() : "无");
        recInfo.setDesGds(etSuggest.getText().toString());

        tem.setRecInfo(recInfo);
        tem.setDieList(diaList);

        return tem;
    }
}
