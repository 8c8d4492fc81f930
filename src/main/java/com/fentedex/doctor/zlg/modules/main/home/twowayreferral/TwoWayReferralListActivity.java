/*
 * Hosts a two-tab referral screen that swaps two RollFragment lists inside R.id.frag_referral.
 * Tapping ll_rollOut selects index 0, which shows the fragment tagged "rollIn" with state 1.
 * Tapping ll_rollIn selects index 1, which shows the fragment tagged "rollout" with state 0. Each
 * fragment is created once, found again by its tag in the fragment manager, and after that only
 * hidden or shown, so its loaded list survives tab switches. The optional right-hand title text
 * opens ApplyReferralActivity.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.fragment.RollFragment;

public class TwoWayReferralListActivity extends BaseAppCompatActivity{

    private LinearLayout ll_rollIn;//转入
    private LinearLayout ll_rollOut;//转出
    private TextView tv_rollOut;
    private TextView tv_rollIn;
    private View v_rollOut;
    private View v_rollIn;

    // Shown by the ll_rollIn tab, state 0
    private Fragment rollOutFragment;
    // Shown by the ll_rollOut tab, state 1
    private Fragment rollInFragment;
    /**
     * Controls whether the right-hand "申请转诊" title text is visible; it stays true when the
     * launching intent has no "isShowRight" extra.
     */
    private boolean isShowRight=true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_two_way_referral_list);
        isShowRight=getIntent().getBooleanExtra("isShowRight",true);
        setShownTitle("双向转诊");
        setRightText("申请转诊");
        if(isShowRight){
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        umEventId = "02005";
    }

    @Override
    protected void findViews() {
        ll_rollIn= (LinearLayout) findViewById(R.id.ll_rollIn);
        ll_rollOut= (LinearLayout) findViewById(R.id.ll_rollOut);
        tv_rollOut= (TextView) findViewById(R.id.tv_rollOut);
        tv_rollIn= (TextView) findViewById(R.id.tv_rollIn);
        v_rollOut= findViewById(R.id.v_rollOut);
        v_rollIn= findViewById(R.id.v_rollIn);
    }

    @Override
    protected void addListener() {
        // ll_rollOut selects index 0 (the state-1 fragment) and ll_rollIn selects index 1 (the
        // state-0 fragment).
        ll_rollOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectFragemnt(0);
            }
        });
        ll_rollIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectFragemnt(1);
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TwoWayReferralListActivity.this,ApplyReferralActivity.class));
            }
        });
    }

    @Override
    protected void processLogic() {
        // Opens on index 0, so the first fragment added is the state-1 "rollIn" list.
        setSelectFragemnt(0);
    }

    /**
     * Builds one transaction that hides the fragments already held, restyles both tabs, then adds
     * or shows the chosen fragment. The fields are refreshed from findFragmentByTag, so a fragment
     * already in the manager is reused rather than added twice. For example, switching 0 → 1 → 0
     * adds "rollIn", then hides it and adds "rollout", then hides "rollout" and shows the existing
     * "rollIn".
     */
    private void setSelectFragemnt(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideTab(transaction);
        Bundle bundle=null;
        switch (i){
            case 0:
                tv_rollIn.setTextColor(ContextCompat.getColor(this,R.color.text_color_edu_title));
                tv_rollOut.setTextColor(ContextCompat.getColor(this,R.color.colorAppPrimaryDark));
                // INVISIBLE rather than GONE keeps the underline's layout space when it is hidden.
                v_rollIn.setVisibility(View.INVISIBLE);
                v_rollOut.setVisibility(View.VISIBLE);
                rollInFragment =fm.findFragmentByTag("rollIn");
                if (rollInFragment ==null) {
                    rollInFragment =new RollFragment();
                    bundle=new Bundle();
                    bundle.putInt("state",1);
                    rollInFragment.setArguments(bundle);
                    transaction.add(R.id.frag_referral, rollInFragment, "rollIn");
                } else{
                    transaction.show(rollInFragment);
                }
                break;
            case 1:
                tv_rollOut.setTextColor(ContextCompat.getColor(this,R.color.text_color_edu_title));
                tv_rollIn.setTextColor(ContextCompat.getColor(this,R.color.colorAppPrimaryDark));
                v_rollIn.setVisibility(View.VISIBLE);
                v_rollOut.setVisibility(View.INVISIBLE);
                rollOutFragment =fm.findFragmentByTag("rollout");
                if (rollOutFragment ==null) {
                    rollOutFragment =new RollFragment();
                    bundle=new Bundle();
                    bundle.putInt("state",0);
                    rollOutFragment.setArguments(bundle);
                    transaction.add(R.id.frag_referral, rollOutFragment, "rollout");
                } else{
                    transaction.show(rollOutFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // tab change may then not be restored.
        transaction.commitAllowingStateLoss();
    }
    /**
     * Hides the fragments this activity already holds, so the one added or shown next takes their
     * place on screen. Null fields, as on the first call, are skipped.
     */
    private void hideTab(FragmentTransaction transaction) {
        if (rollInFragment !=null) {
            transaction.hide(rollInFragment);
        }
        if (rollOutFragment !=null) {
            transaction.hide(rollOutFragment);
        }
    }
}
