/*
 * Hosts a patient's blood-pressure screen as two switchable tabs, a trend chart and a log, sharing
 * the container fl_bp. Each tab's fragment is created lazily by PatentIntent the first time it is
 * selected and added under a fixed tag. After that it is only shown or hidden. On creation both
 * fragments are first looked up by tag, so fragments already held by the FragmentManager are
 * reused. The right title button opens a web page of blood-pressure rules for the project tag.
 */
package com.fentedex.moudle_patient.activity.blood;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.moudle_patient.R;
import com.jzgx.router.config.ModuleBundle;

/**
 * @Describe 血压
 */
public class PatientBPActivity extends BaseActivity {
    String idPern;//患者id
    String patientData;//患者数据
    String nmProjTag;//项目标签

    /**
     * Selected tab: 0 is the trend chart, 1 is the log. initView always starts from 0.
     */
    private int pagePos = 0;

    private FragmentManager manager;
    /**
     * Both fragments stay null until first shown or found by tag. hideFragment relies on that to
     * skip ones not yet created.
     */
    private Fragment bpTrendChartFragment;//趋势图
    private Fragment bpRecordFragment;//血压记录

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_bp;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_switch.setVisibility(View.VISIBLE);
        tvSwitchLeft.setText("趋势图");
        tvSwitchRight.setText("日志");
        tvTitle.setVisibility(View.GONE);
        setRightText("血压规则");
        manager = getSupportFragmentManager();
        // The tags must equal those used in initTitle's add calls; otherwise a restored fragment
        // would not be found and a second copy would be added to fl_bp.
        bpTrendChartFragment = manager.findFragmentByTag("bpTrendChartFragment");
        bpRecordFragment = manager.findFragmentByTag("bpRecordFragment");
        initTitle(pagePos);

        AppUtils.mobclickAgent("hmtc_ysapp_12001");//友盟统计

        tvSwitchLeft.setHint("趋势图");
        tvSwitchRight.setHint("趋势图");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // The web URL carries nmProjTag as "project" and the current millisecond time as "time".
        // For example, tag A at time 1000 ends in "?project=A&time=1000"; a null tag is
        // concatenated as "null".
        setOnRightClickListener(v -> {

            ModuleBundle moduleBundle = new ModuleBundle();
            moduleBundle.put("idPern", idPern);//患者id
            CommonIntent.openBaseWebViewActivity("https://cdn.health-app.example/bloodPressureRegulation/bloodPressureRegulation.html?project=" + nmProjTag + "&time=" + System.currentTimeMillis(), "血压规则");
        });
        // Each switch button records its tab in pagePos and then redraws both buttons and the
        // container through initTitle.
        tvSwitchLeft.setOnClickListener(v -> {
            pagePos = 0;
            initTitle(0);
        });
        tvSwitchRight.setOnClickListener(v -> {
            pagePos = 1;
            initTitle(1);
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hides both fragments, then highlights the chosen button and creates or shows its fragment,
     * all in one transaction. A pagePos other than 0 or 1 leaves both hidden and the button styles
     * unchanged.
     */
    private void initTitle(int pagePos) {
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragment(transaction);

        if (pagePos == 0) {
            tvSwitchLeft.setBackgroundResource(R.drawable.bg_shape_4a8ef4_left_top_r5_left_bottom_r5);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));//白
            tvSwitchRight.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));//蓝
            tvSwitchRight.setBackgroundResource(R.drawable.bg_shape_ffffff_right_top_r5_right_bottom_r5);
            if (bpTrendChartFragment == null) {
                // The trend fragment receives idPern, patientData and nmProjTag; the log fragment
                // below receives only the first two.
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("idPern", idPern);//患者id
                moduleBundle.put("patientData", patientData);//患者数据
                moduleBundle.put("nmProjTag", nmProjTag);//项目标签
                bpTrendChartFragment = PatentIntent.openBPTrendChartFragment(moduleBundle);
                transaction.add(R.id.fl_bp, bpTrendChartFragment, "bpTrendChartFragment");
            } else {
                transaction.show(bpTrendChartFragment);
            }
        } else if (1 == pagePos) {
            tvSwitchLeft.setBackgroundResource(R.drawable.bg_shape_ffffff_left_top_r5_left_bottom_r5);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));//蓝色
            tvSwitchRight.setBackgroundResource(R.drawable.bg_shape_4a8ef4_right_top_r5_right_bottom_r5);
            tvSwitchRight.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));//白色
            if (bpRecordFragment == null) {
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("idPern", idPern);//患者id
                moduleBundle.put("patientData", patientData);//患者数据
                bpRecordFragment = PatentIntent.openBPRecordFragment(moduleBundle);
                transaction.add(R.id.fl_bp, bpRecordFragment, "bpRecordFragment");
            } else {
                transaction.show(bpRecordFragment);
            }
        }
        // Runs the transaction synchronously and does not throw if the activity's state was
        // already saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Adds a hide for each fragment that exists. Fragments still null are skipped, since they have
     * never been added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (bpTrendChartFragment != null) {
            transaction.hide(bpTrendChartFragment);
        }
        if (bpRecordFragment != null) {
            transaction.hide(bpRecordFragment);
        }
    }
}
