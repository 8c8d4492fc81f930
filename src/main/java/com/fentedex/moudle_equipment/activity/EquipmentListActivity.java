/*
 * Selection screen with two tabs, blood pressure and blood sugar, each backed by a fragment placed
 * in R.id.fl_equipment. initTitle hides both fragments and highlights the chosen tab. It then adds
 * the chosen fragment the first time, with an "idPern" argument, or shows the existing one,
 * committing at once. loadData opens tab 0, and the right-hand title button closes the screen.
 */
package com.fentedex.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.fragment.BloodPressureFragment;
import com.fentedex.moudle_equipment.fragment.BloodSugarFragment;

/**
 * 血压血糖选择列表
 */
public class EquipmentListActivity extends BaseActivity {
    /**
     * Set from the "idPern" extra by its ARouter injector, and passed to each fragment in its
     * argument Bundle.
     */
    String idPern;

    private BloodPressureFragment pressureFragment;
    private BloodSugarFragment sugarFragment;
    private FragmentManager manager;

    private LinearLayout ll_press;
    private LinearLayout ll_sugar;
    private TextView tv_press;
    private TextView tv_sugar;
    private View v_press;
    private View v_sugar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_ysapp_22001");
        setPageTitle("选择设备");
        manager = getSupportFragmentManager();
        // Looks up fragments by tag so that, after the activity is recreated, fragments restored
        // by the FragmentManager are reused instead of being added a second time. On a fresh start
        // both lookups return null.
        pressureFragment = (BloodPressureFragment) manager.findFragmentByTag("pressureFragment");
        sugarFragment = (BloodSugarFragment) manager.findFragmentByTag("sugarFragment");

        ll_press = findViewById(R.id.ll_press);
        ll_sugar = findViewById(R.id.ll_sugar);
        tv_press = findViewById(R.id.tv_press);
        tv_sugar = findViewById(R.id.tv_sugar);
        v_press = findViewById(R.id.v_press);
        v_sugar = findViewById(R.id.v_sugar);

        // tvRight comes from BaseActivity and is shown only on this screen's title bar.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("已绑定设备");
    }

    @Override
    public void setListener() {
        // The "已绑定设备" button just finishes this screen, returning to the screen beneath it.
        tvRight.setOnClickListener(v -> finish());

        ll_press.setOnClickListener(v -> initTitle(0));

        ll_sugar.setOnClickListener(v -> initTitle(1));
    }

    @Override
    public void loadData() {
        initTitle(0);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Type 0 selects blood pressure and 1 selects blood sugar. Any other value only hides both
     * fragments, then commits.
     */
    private void initTitle(int type) {
        FragmentTransaction ftr = manager.beginTransaction();
        // Hiding both first means only the chosen fragment is visible after the commit.
        hideFragment(ftr);

        if (type == 0) {
            //血压
            tv_press.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_sugar.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_AAAAAA));
            v_press.setVisibility(View.VISIBLE);
            v_sugar.setVisibility(View.GONE);

            // Each fragment is created once and tagged, and the tag matches the lookup in
            // initView.
            if (null == pressureFragment) {
                pressureFragment = new BloodPressureFragment();

                Bundle bundle = new Bundle();
                bundle.putString("idPern", idPern);
                pressureFragment.setArguments(bundle);

                ftr.add(R.id.fl_equipment, pressureFragment, "pressureFragment");
            } else {
                ftr.show(pressureFragment);
            }
        } else if (1 == type) {
            //血糖
            tv_press.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_AAAAAA));
            tv_sugar.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            v_press.setVisibility(View.GONE);
            v_sugar.setVisibility(View.VISIBLE);

            if (null == sugarFragment) {
                sugarFragment = new BloodSugarFragment();

                Bundle bundle = new Bundle();
                bundle.putString("idPern", idPern);
                sugarFragment.setArguments(bundle);

                ftr.add(R.id.fl_equipment, sugarFragment, "sugarFragment");
            } else {
                ftr.show(sugarFragment);
            }
        }

        // Runs the transaction synchronously and does not throw if it is called after state was
        // saved; such changes may be lost when the activity is restored.
        ftr.commitNowAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ftr) {
        // The null checks skip fragments that haven't been created yet.
        if (null != pressureFragment) {
            ftr.hide(pressureFragment);
        }

        if (null != sugarFragment) {
            ftr.hide(sugarFragment);
        }
    }
}
