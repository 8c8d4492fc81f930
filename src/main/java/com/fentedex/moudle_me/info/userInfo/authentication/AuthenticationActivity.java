/*
 * Hosts a two-tab pager, basic info first and physician certification second. The second tab stays
 * locked until isCompleteBody() reports the basic info as complete. setStatus() applies that lock
 * to both tab taps and swiping. It runs once after the pager is built, and again when the basic
 * info fragment reports a successful create or update; that callback also switches to tab 1 and
 * shows the skip button. Hospital code and name that arrive in a later intent are injected into
 * fields and passed on to the basic info fragment.
 */
package com.fentedex.moudle_me.info.userInfo.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.MainIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.widget.ScrollViewPager;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.userInfo.authentication.fragment.AuthenticationFragment;
import com.fentedex.moudle_me.info.userInfo.baseInfo.fragment.BaseInfoFragment;

import java.util.ArrayList;

public class AuthenticationActivity extends BaseActivity {

    private BaseInfoFragment baseInfoFragment;
    private AuthenticationFragment authenticationFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    private CustomSlidingTabLayout sliding_tabLayout;
    private ScrollViewPager view_pager;
    private String[] titles = {"基本信息", "医师认证"};

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_ysapp_50001"); //医师认证
        setPageTitle("医师认证");
        v_line.setVisibility(View.GONE);
        tvRight.setText("跳过");
        // Skip opens the main screen and closes this one.
        setOnRightClickListener(v -> {
            AppUtils.mobclickAgent("hmtc_ysapp_50003");
            MainIntent.openMainActivity();
            finish();
        });
        backRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the main screen only when the basic info is complete; in every case
                // this screen is finished.
                if (isCompleteBody()) {
                    MainIntent.openMainActivity();
                }
                finish();
            }
        });

        sliding_tabLayout = findViewById(R.id.sliding_tabLayout);
        view_pager = findViewById(R.id.view_pager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        baseInfoFragment = BaseInfoFragment.getInstance(false);
        authenticationFragment = AuthenticationFragment.getInstance();
        fragmentList.add(baseInfoFragment);
        fragmentList.add(authenticationFragment);

        baseInfoFragment.setOnCreateOrUpdateSuccessListener(() -> {
            // The lock is refreshed first, so it reflects the newly completed info before the tab
            // switch.
            setStatus();
            sliding_tabLayout.setCurrentTab(1);
            tvRight.setVisibility(View.VISIBLE);
        });

        BaseFragmentAdapter fragmentPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        view_pager.setAdapter(fragmentPagerAdapter);
        sliding_tabLayout.setViewPager(view_pager, titles);

        //处理断点续传（判断是否完善了基本信息）
        if (isCompleteBody()) {
            // Resumes on the certification tab, with skip visible, when the basic info was already
            // complete on entry.
            sliding_tabLayout.setCurrentTab(1);
            tvRight.setVisibility(View.VISIBLE);
        }

        // Must run after both views are found and the pager is wired up, because it calls methods
        // on both.
        setStatus();

    }

    private void setStatus() {
        // While the info is incomplete, the tabs can't be tapped and the pager can't be swiped, so
        // the user stays on the basic info tab.
        sliding_tabLayout.setCanClickable(isCompleteBody());
        view_pager.setNoScroll(!isCompleteBody());
    }

    /**
     * Filled by ARouter injection in onNewIntent; package-private so the injector in this package
     * can write them.
     */
    String cdHospital;
    String nmHospital;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); //设置后，后续对getIntent的调用都会返回这个最新的intent
        ARouter.getInstance().inject(this); //尝试从Intent中拿数据
        // The fragment exists only after initView, so an intent delivered before that only updates
        // the fields.
        if (baseInfoFragment != null) {
            baseInfoFragment.setHospitalData(cdHospital, nmHospital);
        }

    }


    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
