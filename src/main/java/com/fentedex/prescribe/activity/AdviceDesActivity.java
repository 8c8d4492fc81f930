/*
 * A read-only screen showing one medical advice record: the patient header, the disease
 * description, the advice text, and the visit time, department and doctor. Each update method
 * writes its values straight into the matching TextViews. loadData, setListener and onClick are
 * empty, so the screen shows only what arrives through the IAdviceDesView methods.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.view.IAdviceDesView;

/**
 * 描述：医嘱详情
 */
public class AdviceDesActivity extends BaseActivity implements IAdviceDesView {

    private TextView tvPatientName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView etDesc;
    private TextView tvAdviceTitle;
    private TextView tvTime;
    private TextView tvDepat;
    private TextView tvDoctor;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_advice_des;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPatientName = findViewById(R.id.tv_patient_name);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        etDesc = findViewById(R.id.et_desc);
        tvAdviceTitle = findViewById(R.id.tv_advice_title);
        tvTime = findViewById(R.id.tv_time);
        tvDepat = findViewById(R.id.tv_depat);
        tvDoctor = findViewById(R.id.tv_doctor);
        // 加粗名字
        TextViewUtils.setTextViewBold(tvPatientName);
    }

    /**
     * The name, sex and age strings are shown exactly as given, with no formatting here.
     */
    @Override
    public void updateHeaders(String name, String sex, String age) {
        tvPatientName.setText(name);
        tvSex.setText(sex);
        tvAge.setText(age);
    }

    @Override
    public void updateDiseaseDes(String des) {
        etDesc.setText(des);
    }

    @Override
    public void updateAdvice(String advice) {
        tvAdviceTitle.setText(advice);
    }

    /**
     * The time, department and doctor strings are set as given, in that order, into the three
     * visit fields.
     */
    @Override
    public void updateAdmissionsDes(String time, String depart, String doctor) {
        tvTime.setText(time);
        tvDepat.setText(depart);
        tvDoctor.setText(doctor);
    }

    /**
     * Nothing is fetched here, so every field keeps its layout text until an update method is
     * called.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
