/*
 * Shows one medical record read-only. loadData creates RecordDetailPresenter, hands it the list
 * view for its adapter and asks it to fetch the record for idPerform. The presenter then calls
 * update with the result, and update writes each non-empty field into its TextView. It also
 * formats the visit time and splits the diagnosis list into main and other names. Fields that
 * arrive empty leave whatever text the layout already shows.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.fentedex.prescribe.presenter.RecordDetailPresenter;
import com.fentedex.prescribe.view.IRecordDetailView;

import java.util.List;

public class MedicRecordDetailActivity extends BaseActivity implements IRecordDetailView {
    private RecordDetailPresenter mPresenter;
    private TextView tv_record_main, tv_record_now, tv_record_history, tv_record_personal, tv_record_home,
            tv_record_check, tv_main_diagnose, tv_other_diagnose, tv_record_suggest, tv_record_time,
            tv_record_department, tv_record_doctor;
    private LinearLayout ll_ohter_diagnose;
    /**
     * Handed to the presenter in loadData, which sets its adapter.
     */
    private CustomListView detail_listview;

    /**
     * Injected by ARouter from the intent extra and passed unchanged to checkRecordDetail.
     */
    @Autowired
    String idPerform;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_medic_record_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_record_main = findViewById(R.id.tv_record_main);
        tv_record_now = findViewById(R.id.tv_record_now);
        tv_record_history = findViewById(R.id.tv_record_history);
        tv_record_personal = findViewById(R.id.tv_record_personal);
        tv_record_home = findViewById(R.id.tv_record_home);
        tv_record_check = findViewById(R.id.tv_record_check);
        tv_main_diagnose = findViewById(R.id.tv_main_diagnose);
        tv_other_diagnose = findViewById(R.id.tv_other_diagnose);
        ll_ohter_diagnose = findViewById(R.id.ll_ohter_diagnose);
        detail_listview = findViewById(R.id.detail_listview);
        tv_record_suggest = findViewById(R.id.tv_record_suggest);
        tv_record_time = findViewById(R.id.tv_record_time);
        tv_record_department = findViewById(R.id.tv_record_department);
        tv_record_doctor = findViewById(R.id.tv_record_doctor);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void update(RecordDetailVo vo) {
        // Every text field below is written only when non-empty, so missing values keep the
        // layout's default text.
        String mainChief = vo.getMainChief();
        if (!TextUtils.isEmpty(mainChief)) {
            tv_record_main.setText(mainChief);
        }

        String nowIllness = vo.getDiseasePres();
        if (!TextUtils.isEmpty(nowIllness)) {
            tv_record_now.setText(nowIllness);
        }

        String historyIllness = vo.getPastDisese();
        if (!TextUtils.isEmpty(historyIllness)) {
            tv_record_history.setText(historyIllness);
        }

        String familyHistory = vo.getHisFamily();
        if (!TextUtils.isEmpty(familyHistory)) {
            tv_record_home.setText(familyHistory);
        }

        String personalHistory = vo.getHisPsnal();
        if (!TextUtils.isEmpty(personalHistory)) {
            tv_record_personal.setText(personalHistory);
        }

        String check = vo.getPhyExam();
        if (!TextUtils.isEmpty(check)) {
            tv_record_check.setText(check);
        }

        String healthGuidance = vo.getHealthGuidance();
        if (!TextUtils.isEmpty(healthGuidance)) {
            // The suggestion view is made visible only when guidance text exists.
            tv_record_suggest.setVisibility(View.VISIBLE);
            tv_record_suggest.setText(healthGuidance);
        }

        String date = vo.getDtmMed();
        if (!TextUtils.isEmpty(date)) {
            // The time arrives as a numeric string; Long.parseLong throws NumberFormatException on
            // anything non-numeric. The parsed value is formatted as yyyy-MM-dd HH:mm.
            tv_record_time.setText(DateUtils.getDateToString(Long.parseLong(date), "yyyy-MM-dd HH:mm"));
        }

        String department = vo.getNmDept2();
        if (!TextUtils.isEmpty(department)) {
            tv_record_department.setText(department);
        }

        String doctor = vo.getNmEmp();
        if (!TextUtils.isEmpty(doctor)) {
            tv_record_doctor.setText(doctor);
        }

        // Diagnoses with fgMain "1" go to the main list and all others, including a null flag, go
        // to the other list. Each name is followed by "、". For example, A (main), B and C give
        // main "A" and other "B、C".
        List<AddDiagnoseVo> diagnoseList = vo.getDhmtcMedDiagInfoVOList();
        if (diagnoseList != null && diagnoseList.size() > 0) {
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < diagnoseList.size(); i++) {
                AddDiagnoseVo diagnoseVo = diagnoseList.get(i);
                String isMainDiag = diagnoseVo.getFgMain();
                String name = diagnoseVo.getDescDiag();
                if (TextUtils.equals(isMainDiag, "1")) {
                    sb1.append(name).append("、");
                } else {
                    sb2.append(name).append("、");
                }
            }
            String main = sb1.toString();
            // Drops the trailing separator. A lone "、", which comes from one empty name, is left
            // unset.
            if (!TextUtils.isEmpty(main) && !TextUtils.equals(main, "、") && main.endsWith("、")) {
                tv_main_diagnose.setText(main.substring(0, main.length() - 1));
            }

            String other = sb2.toString();
            // With no other diagnoses the method returns here, leaving the other-diagnosis row at
            // its layout visibility.
            if (TextUtils.isEmpty(other)) {
                return;
            }

            // The row becomes visible even when its text ends up unset because the only other name
            // was empty.
            ll_ohter_diagnose.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(other, "、") && other.endsWith("、")) {
                tv_other_diagnose.setText(other.substring(0, other.length() - 1));
            }
        }
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_medic_record_detail));
        // The presenter is created only here, which is why onDestroy checks it for null.
        mPresenter = new RecordDetailPresenter(this, this);
        mPresenter.setAdapter(detail_listview);
        mPresenter.checkRecordDetail(idPerform);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
