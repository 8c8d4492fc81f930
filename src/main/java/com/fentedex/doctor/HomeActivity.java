/*
 * Builds the home screen's bottom navigation from four tab slots, keeping only the slots whose
 * route returns a fragment, then in loadData starts an update check and the IM login. The activity
 * marks itself alive in shared preferences in initView and clears the mark in onDestroy, where the
 * update presenter created in loadData is also detached.
 */
package com.fentedex.doctor;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.constant.TencentImConstant;
import com.fentedex.common.http.update.presenter.UpdatePresenter;
import com.fentedex.common.http.update.view.IUpdateView;
import com.fentedex.common.route.moudle.EduIntent;
import com.fentedex.common.route.moudle.HomeIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.Loger;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.doctor.databinding.ActivityHomeBinding;
import com.tencent.manager.TimLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the bottom navigation over the tab fragments of the modules. A tab is shown only when its
 * module's route gives a fragment, so a module that is not installed leaves no tab.
 */
public class HomeActivity extends BaseActivity implements IUpdateView {

    private ActivityHomeBinding binding;
    private UpdatePresenter updatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hiddenTitleBar();
        // Binds the content view the base activity already holds instead of inflating a new one.
        binding = ActivityHomeBinding.bind(contentView);
        // Read by the authentication flow, which opens this page only while it is not alive.
        SharedPreferenceUtils.putBoolean(Globe.MAIN_ACTIVITY_CREATE, true);
        initNavigation();
    }

    private void initNavigation() {
        // The four arrays are indexed alike: slot i's fragment, title and both icons belong
        // together, so a tab must be added at the same index in all four.
        Fragment[] fragments = {
                HomeIntent.openHomeFragment(),
                PatentIntent.openPatientListFragment(getIdEmp(), false),
                EduIntent.openInsEduFragment2(),
                MeIntent.openMeFragment()};
        String[] titles = {getString(R.string.home_tab_home), getString(R.string.home_tab_patient),
                getString(R.string.home_tab_edu), getString(R.string.home_tab_me)};
        int[] normalIcons = {R.drawable.home_tab_home_normal, R.drawable.home_tab_patient_normal,
                R.drawable.home_tab_edu_normal, R.drawable.home_tab_me_normal};
        int[] selectIcons = {R.drawable.home_tab_home_select, R.drawable.home_tab_patient_select,
                R.drawable.home_tab_edu_select, R.drawable.home_tab_me_select};

        List<Fragment> fragmentList = new ArrayList<>();
        // Holds the slot index of each kept fragment. If the patient fragment is null, shown is
        // [0, 2, 3], and titles and icons are picked by those indexes so they stay matched to
        // fragmentList.
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragmentList.add(fragments[i]);
                shown.add(i);
            }
        }
        String[] tabTitles = new String[shown.size()];
        int[] tabNormalIcons = new int[shown.size()];
        int[] tabSelectIcons = new int[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            tabTitles[i] = titles[shown.get(i)];
            tabNormalIcons[i] = normalIcons[shown.get(i)];
            tabSelectIcons[i] = selectIcons[shown.get(i)];
        }
        // Titles, icons and fragments go in as parallel lists of the same length.
        binding.navigationBar.titleItems(tabTitles)
                .normalIconItems(tabNormalIcons)
                .selectIconItems(tabSelectIcons)
                .fragmentList(fragmentList)
                .fragmentManager(getSupportFragmentManager())
                .build();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
        updatePresenter = new UpdatePresenter(this, this);
        updatePresenter.checkUpdate(false, false, false);
        loginIm();
    }

    /**
     * Logs in to IM with the stored account, fetching it first when none is stored; the push token
     * is handed to IM once logged in. A failed login only leaves chat unavailable.
     */
    private void loginIm() {
        // The SDK is set up before either login path runs; an app id stored in preferences is
        // used, the constant one only when none is stored.
        TimLoginUtils.getInstance().initTimSDK(getApplicationContext(),
                SharedPreferenceUtils.getInt(Globe.IM_APP_ID, TencentImConstant.getImAppId()), ProjectConfig.isDebug());
        TcImUtils.OnLoginListener listener = new TcImUtils.OnLoginListener() {
            @Override
            public void onSuccess() {
                // The push token is prepared only after a successful login.
                ThirdPushTokenMgr.getInstance().prepareThirdPushToken(getApplicationContext());
            }

            @Override
            public void onFail(int code, String msg) {
                Loger.i("IM login failed: " + code + " " + msg);
            }
        };
        // An empty stored user signature takes the path that gets the account details; otherwise
        // the stored login state is checked. Both paths report to the same listener.
        if (EmptyUtils.isEmpty(SharedPreferenceUtils.getString(Globe.IM_USER_SIG, ""))) {
            TcImUtils.getImInfoDetail(this, listener);
        } else {
            TcImUtils.checkLoginState(this, listener);
        }
    }

    /**
     * An automatic check has no tip to show here; the presenter goes on to the download itself.
     */
    @Override
    public void updateTip(boolean errorTip, String newVersion) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back goes through the base activity's exit() rather than the default handling.
        exit();
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so the flag is false once this page is gone.
        SharedPreferenceUtils.putBoolean(Globe.MAIN_ACTIVITY_CREATE, false);
        if (updatePresenter != null) {
            // The presenter exists only after loadData ran, hence the null check.
            updatePresenter.onDetachedView();
        }
        super.onDestroy();
    }
}
