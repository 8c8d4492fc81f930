/*
 * Hosts the remote consultation screen, where two tab headers switch between two
 * ConsultationListFragment instances stacked in the frag_referral container, and an optional
 * title-bar action opens ApplyConsultationActivity. Selecting a tab recolours both labels and
 * swaps which underline is visible. In the same transaction it hides any fragment already held in
 * the fields, then shows or adds the chosen one. Each fragment gets a "state" argument equal to
 * the tab position, and that value decides which list it requests. Tab 0 is selected when the
 * screen's logic starts.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>Title:远程会诊列表页面 </p>
 * <p>Description: </p>
 */
public class ConsultationListActivity extends BaseAppCompatActivity {

    private RelativeLayout ll_rollIn;
    private RelativeLayout ll_rollOut;
    private TextView tv_rollIn;
    private TextView tv_rollOut;
    private View v_rollIn;
    private View v_rollOut;

    private Fragment rollInFragment;
    private Fragment rollOutFragment;

    /**
     * Defaults to true, so the apply action shows unless the caller passes isShowRight=false.
     */
    private boolean isShowRight = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_consultation_list);

        isShowRight = getIntent().getBooleanExtra("isShowRight",true);

        setShownTitle("远程会诊");
        setRightText("申请会诊");

        // The action text is set either way; only its visibility follows the extra.
        if(isShowRight){
            tv_right.setVisibility(View.VISIBLE);
        }else{
            tv_right.setVisibility(View.GONE);
        }

        // Fills umEventId, inherited from the base activity, with this screen's id.
        umEventId = "02007";
    }

    @Override
    protected void findViews() {
        ll_rollIn = (RelativeLayout) findViewById(R.id.ll_rollIn);
        ll_rollOut = (RelativeLayout) findViewById(R.id.ll_rollOut);
        tv_rollOut = (TextView) findViewById(R.id.tv_rollOut);
        tv_rollIn = (TextView) findViewById(R.id.tv_rollIn);
        v_rollOut = findViewById(R.id.v_rollOut);
        v_rollIn = findViewById(R.id.v_rollIn);
    }

    @Override
    protected void addListener() {
        // The ll_rollOut header selects position 0 and ll_rollIn selects position 1; position 0
        // highlights the rollOut views while its fragment is stored under the tag "rollIn".
        ll_rollOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectFragemnt(0);
            }
        });

        ll_rollIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectFragemnt(1);
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ApplyConsultationActivity.class));
            }
        });

    }

    @Override
    protected void processLogic() {

        // Logs a Umeng event, then opens tab 0 so one list is visible before any tap.
        MobclickAgent.onEvent(mContext,"hmtc_ysapp_11005");

        setSelectFragemnt(0);
    }

    /**
     * 设置查询对应的表
     *
     * @param position 设置查询的表
     */
    private void setSelectFragemnt(int position) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding first leaves only the chosen fragment visible in the shared container; a field
        // that is still null because its tab was never opened is skipped.
        hideTab(transaction);
        switch (position) {
            case 0:
                tv_rollIn.setTextColor(ContextCompat.getColor(this, R.color.text_color_edu_title));
                tv_rollOut.setTextColor(ContextCompat.getColor(this, R.color.colorAppPrimaryDark));
                v_rollIn.setVisibility(View.INVISIBLE);
                v_rollOut.setVisibility(View.VISIBLE);
                // The tag lookup reuses a fragment the manager already holds, so repeated taps
                // show it again instead of stacking a second copy; a new one is added only when
                // none exists.
                rollInFragment = fm.findFragmentByTag("rollIn");
                if (rollInFragment == null) {
                    rollInFragment = new ConsultationListFragment();
                    Bundle bundle = new Bundle();
                    // State 0 makes the fragment load GET_APPLY_CONSULTATION_LIST filtered by
                    // idDocReq.
                    bundle.putInt("state", position);
                    rollInFragment.setArguments(bundle);

                    transaction.add(R.id.frag_referral, rollInFragment, "rollIn");
                } else {
                    transaction.show(rollInFragment);
                }
                break;
            case 1:
                tv_rollOut.setTextColor(ContextCompat.getColor(this, R.color.text_color_edu_title));
                tv_rollIn.setTextColor(ContextCompat.getColor(this, R.color.colorAppPrimaryDark));
                v_rollIn.setVisibility(View.VISIBLE);
                v_rollOut.setVisibility(View.INVISIBLE);
                rollOutFragment = fm.findFragmentByTag("rollout");
                if (rollOutFragment == null) {
                    rollOutFragment = new ConsultationListFragment();
                    Bundle bundle = new Bundle();
                    // State 1 makes the fragment load GET_CONSULTATION_LIST filtered by idDocCons
                    // and enables its confirm shortcut on pending rows.
                    bundle.putInt("state", position);
                    rollOutFragment.setArguments(bundle);

                    transaction.add(R.id.frag_referral, rollOutFragment, "rollout");
                } else {
                    transaction.show(rollOutFragment);
                }
                break;
        }
        // 不要忘记提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideTab(FragmentTransaction transaction) {
        // Both fields stay null until their tab is first opened, hence the checks before hiding.
        if (rollInFragment != null) {
            transaction.hide(rollInFragment);
        }
        if (rollOutFragment != null) {
            transaction.hide(rollOutFragment);
        }
    }

}
