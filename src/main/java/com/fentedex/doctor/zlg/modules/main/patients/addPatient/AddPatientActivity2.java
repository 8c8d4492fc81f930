/*
 * Hosts the add-patient screen in one container, showing either a manual-entry fragment or a
 * recommend fragment. The base activity's hooks set the layout and title. processLogic then logs
 * an analytics event and shows the manual fragment. Every switch goes through initView, which
 * hides the held fragments and then adds or shows the requested one in a single transaction.
 */
package com.fentedex.doctor.zlg.modules.main.patients.addPatient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.fragment.ManualFragment;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.fragment.RecommendFragment;
import com.umeng.analytics.MobclickAgent;

public class AddPatientActivity2 extends BaseAppCompatActivity {
    private Fragment autoFragment;
    private Fragment manualFragment;
    private Fragment recommendFragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_patient2);
        setShownTitle("添加患者");
        // tv_right belongs to the base activity; hiding it leaves the title bar without a
        // right-hand action.
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_60001");
        // Id 1 selects the manual fragment.
        initView(1);
    }

    @Override
    protected void addListener() {
    }

    /**
     * Ids 1 and 2 both select the manual fragment, and 3 selects the recommend fragment. Any other
     * id only hides what is shown and commits.
     */
    private void initView(int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideTab(transaction);
        switch (id) {
            case 1:
            case 2:
                // Looking up by tag first reuses a fragment that the fragment manager restored,
                // e.g. after the activity is recreated, instead of adding a second copy to
                // frag_referral.
                manualFragment = fragmentManager.findFragmentByTag("manual");
                if (manualFragment == null) {
                    manualFragment = new ManualFragment();
                    transaction.add(R.id.frag_referral, manualFragment, "manual");
                } else {
                    transaction.show(manualFragment);
                }
                break;
            case 3:
                recommendFragment = fragmentManager.findFragmentByTag("recommend");
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                    transaction.add(R.id.frag_referral, recommendFragment, "recommend");
                } else {
                    transaction.show(recommendFragment);
                }
                break;
        }
        // Unlike commit, this does not throw when called after the activity's state is saved, but
        // such a change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fields already assigned are hidden, so on the first call nothing is hidden.
     */
    private void hideTab(FragmentTransaction transaction) {
        if (autoFragment != null)
            transaction.hide(autoFragment);
        if (manualFragment != null)
            transaction.hide(manualFragment);
        if (recommendFragment != null)
            transaction.hide(recommendFragment);
    }
}
