/*
 * Read-only screen showing one prescription's patient details and diagnoses. loadData creates a
 * PrescribeDetailPresenter, attaches the medicine list to it and requests the detail using the
 * content extra; update then fills the header fields and joins the diagnosis descriptions into
 * main and other lines. onDestroy detaches the view from the presenter.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.DhmtcMedPresInfoVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.PrescribeDetailPresenter;
import com.fentedex.prescribe.view.IPrescribeDetailView;

import java.util.List;

public class PrescribeDetailActivity extends BaseActivity implements IPrescribeDetailView {
    /**
     * Package-private so the injector can assign it from the "content" extra; it is passed
     * unchanged to prescribeDetail.
     */
    String content;
    private PrescribeDetailPresenter mPresenter;

    private TextView tv_patient_name, tv_patient_sex, tv_patient_phone;
    private TextView tv_record_main;
    private TextView tv_main_diagnose;
    private TextView tv_other_diagnose;
    private CustomListView medic_info_listview;
    private LinearLayout ll_ohter_diagnose;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_diagnose_prescribe_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_patient_name = findViewById(R.id.tv_patient_name);
        tv_patient_sex = findViewById(R.id.tv_patient_sex);
        tv_patient_phone = findViewById(R.id.tv_patient_phone);
        tv_record_main = findViewById(R.id.tv_record_main);
        tv_main_diagnose = findViewById(R.id.tv_main_diagnose);
        tv_other_diagnose = findViewById(R.id.tv_other_diagnose);
        ll_ohter_diagnose = findViewById(R.id.ll_ohter_diagnose);
        medic_info_listview = findViewById(R.id.medic_info_listview);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_prescribe_detail));
        mPresenter = new PrescribeDetailPresenter(this, this);
        mPresenter.setAdapter(medic_info_listview);
        mPresenter.prescribeDetail(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before loadData has created the presenter.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void update(PrescribeDetailVo prescribeDetailVo) {
        // Without the inner info object nothing on the screen is filled in.
        DhmtcMedPresInfoVo dhmtcMedPresInfoVo = prescribeDetailVo.getDhmtcMedPres4InfoVO();
        if (dhmtcMedPresInfoVo == null)
            return;
        String nmPern = dhmtcMedPresInfoVo.getNmPern();
        if (!TextUtils.isEmpty(nmPern))
            tv_patient_name.setText(nmPern);
        String nmSex = dhmtcMedPresInfoVo.getNmSex();
        int age = dhmtcMedPresInfoVo.getAge();
        // Fills the sex-and-age resource format with nmSex and age in that order.
        String sexAge = String.format(getString(R.string.gxy_jzgx_sex_age), nmSex, age);
        if (!TextUtils.isEmpty(sexAge))
            tv_patient_sex.setText(sexAge);
        String comTele = dhmtcMedPresInfoVo.getComTele();
        if (!TextUtils.isEmpty(comTele))
            tv_patient_phone.setText(comTele);
        String mainChief = dhmtcMedPresInfoVo.getMainChief();
        if (!TextUtils.isEmpty(mainChief))
            tv_record_main.setText(mainChief);
        List<AddDiagnoseVo> dhmtcMedDiagInfoVOList = dhmtcMedPresInfoVo.getDhmtcMedDiagInfoVOList();
        if (dhmtcMedDiagInfoVOList != null && dhmtcMedDiagInfoVOList.size() > 0) {
            StringBuilder mainBuilder = new StringBuilder();
            StringBuilder otherBuilder = new StringBuilder();
            // Each description is followed by "、" and goes into the main line when fgMain is "1"
            // and into the other line for any other value, null included.
            for (int i = 0; i < dhmtcMedDiagInfoVOList.size(); i++) {
                AddDiagnoseVo addDiagnoseVo = dhmtcMedDiagInfoVOList.get(i);
                String fgMain = addDiagnoseVo.getFgMain();
                String descDiag = addDiagnoseVo.getDescDiag();
                if (TextUtils.equals(fgMain, "1")) {
                    mainBuilder.append(descDiag);
                    mainBuilder.append("、");
                } else {
                    otherBuilder.append(descDiag);
                    otherBuilder.append("、");
                }
            }
            // The trailing separator is cut before display. Example: main diagnoses A and B build
            // "A、B、", shown as "A、B"; a lone "、" is never shown.
            String mainString = mainBuilder.toString();
            if (!TextUtils.isEmpty(mainString)
                    && !TextUtils.equals(mainString, "、")
                    && mainString.endsWith("、")) {
                mainString = mainString.substring(0, mainString.length() - 1);
                tv_main_diagnose.setText(mainString);
            }
            String otherString = otherBuilder.toString();
            // With no other diagnoses the method returns here and ll_ohter_diagnose keeps its
            // layout visibility.
            if (TextUtils.isEmpty(otherString))
                return;
            // The section is made visible before the trim check, so an other line that is only "、"
            // shows the section with its text left unchanged.
            ll_ohter_diagnose.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(otherString, "、")
                    && otherString.endsWith("、")) {
                otherString = otherString.substring(0, otherString.length() - 1);
                tv_other_diagnose.setText(otherString);
            }
        }
    }
}
