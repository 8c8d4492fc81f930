/*
 * Hosts a patient's blood-sugar screen with the same two-tab layout as the blood-pressure screen:
 * a trend chart and a log in the container fl_bp. Each fragment comes from PatentIntent's
 * blood-sugar factories the first time its tab is chosen, then is only hidden or shown. Fragments
 * already in the FragmentManager are found by tag on creation. The right title button starts
 * BPRulesActivity. Every button click first passes through OneClickUtils.isFastClick.
 */
package com.fentedex.moudle_patient.activity.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.jzgx.router.config.ModuleBundle;

/**
 * @Describe 血糖
 */
public class PatientBSActivity extends BaseActivity {
    /**
     * Filled by the ARouter injector from the "idPern" extra. It is the only value passed on to
     * the two fragments.
     */
    String idPern;//患者id

    private int pagePos = 0;

    private FragmentManager manager;
    private Fragment bsTrendChartFragment;//趋势图
    private Fragment bsRecordFragment;//日志

    @Override
    public int getLayoutId() {
        // Reuses the blood-pressure layout, which supplies the fl_bp container and the switch
        // buttons.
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
        // These tag strings must match the ones initTitle passes to add, so a restored fragment is
        // reused rather than added a second time.
        bsTrendChartFragment = manager.findFragmentByTag("bpTrendChartFragment");
        bsRecordFragment = manager.findFragmentByTag("bpRecordFragment");
        initTitle(pagePos);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // Starts BPRulesActivity with a plain explicit Intent that carries no extras.
        setOnRightClickListener(v -> {
            // A click for which isFastClick returns true is dropped before anything else runs; the
            // same guard is on both tab buttons.
            if (OneClickUtils.isFastClick())return;

            startActivity(new Intent(mContext,BPRulesActivity.class));
        });
        tvSwitchLeft.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick())return;
            pagePos = 0;
            initTitle(0);
        });
        tvSwitchRight.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick())return;
            pagePos = 1;
            initTitle(1);

            // The event is reported only after switching to the log tab.
            AppUtils.mobclickAgent("hmtc_ysapp_12054");//友盟统计
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hides both fragments, then styles the chosen button and creates or shows its fragment in one
     * transaction. A value other than 0 or 1 only hides both.
     */
    private void initTitle(int pagePos) {
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragment(transaction);

        if (pagePos == 0) {
            tvSwitchLeft.setBackgroundResource(R.drawable.bg_shape_4a8ef4_left_top_r5_left_bottom_r5);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));//白
            tvSwitchRight.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));//蓝
            tvSwitchRight.setBackgroundResource(R.drawable.bg_shape_ffffff_right_top_r5_right_bottom_r5);
            if (bsTrendChartFragment == null) {
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("idPern", idPern);//患者id
                bsTrendChartFragment = PatentIntent.openBSTrendChartFragment(moduleBundle);
                transaction.add(R.id.fl_bp, bsTrendChartFragment, "bpTrendChartFragment");
            } else {
                transaction.show(bsTrendChartFragment);
            }
        } else if (1 == pagePos) {
            tvSwitchLeft.setBackgroundResource(R.drawable.bg_shape_ffffff_left_top_r5_left_bottom_r5);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));//蓝色
            tvSwitchRight.setBackgroundResource(R.drawable.bg_shape_4a8ef4_right_top_r5_right_bottom_r5);
            tvSwitchRight.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));//白色
            if (bsRecordFragment == null) {
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("idPern", idPern);//患者id
                bsRecordFragment = PatentIntent.openBSRecordFragment(moduleBundle);
                transaction.add(R.id.fl_bp, bsRecordFragment, "bpRecordFragment");
            } else {
                transaction.show(bsRecordFragment);
            }
        }
        // Commits synchronously, so the fragment is attached before this method returns, even
        // after state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Hides only the fragments that already exist; a null one has not been added yet.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (bsTrendChartFragment != null) {
            transaction.hide(bsTrendChartFragment);
        }
        if (bsRecordFragment != null) {
            transaction.hide(bsRecordFragment);
        }
    }
}
