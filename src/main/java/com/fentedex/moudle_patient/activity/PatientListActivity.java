/*
 * Hosts the patient list fragment for the employee in idEmp. initView obtains the fragment through
 * PatentIntent.openPatientListFragment(idEmp, true) and places it in fl_content. It also wires the
 * title bar's menu icon to the fragment's popup menu, anchored on tvRight. The activity has no
 * listeners or data loading of its own.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.fragment.PatientListFragment;

public class PatientListActivity extends BaseActivity {

    private PatientListFragment patientFragment;

    String idEmp;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("患者列表");
        setRightText(SpanUtils.getCenterImageSpanBuilder(mContext, R.drawable.gxy_jzgx_ic_patient_list_menu));
        // This listener is set before patientFragment is assigned below, and the null check skips
        // any tap while the field is still null.
        setOnRightClickListener(v -> {
            if (patientFragment != null) {
                patientFragment.initMenuPopWindow(tvRight);
            }
        });
        //通过路由获取Fragment
        patientFragment = (PatientListFragment) PatentIntent.openPatientListFragment(idEmp, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in fl_content. commit schedules the transaction
        // rather than running it at once.
        fragmentTransaction.replace(R.id.fl_content, patientFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {

    }
}
