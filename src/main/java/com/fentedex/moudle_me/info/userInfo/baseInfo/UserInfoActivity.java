/*
 * Hosts a single BaseInfoFragment for editing personal details and closes itself once the fragment
 * reports a create or update success. When a new intent arrives, it re-reads the hospital extras
 * and passes them to the fragment.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.userInfo.baseInfo.fragment.BaseInfoFragment;

/**
 * @描述 编辑基础信息Activity
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reusing this tag lets a recreated activity find the fragment the fragment manager restored,
     * instead of creating a second one.
     */
    private static final String BASE_INFO_FRAGMENT_TAG = "BaseInfoFragment";

    private BaseInfoFragment fragment;

    // filled from the intent extras by UserInfoActivity$$ARouter$$Autowired
    String cdHospital;

    String nmHospital;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle bundle) {
        setPageTitle("个人资料");

        FragmentManager fm = getSupportFragmentManager();
        fragment = (BaseInfoFragment) fm.findFragmentByTag(BASE_INFO_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = BaseInfoFragment.getInstance(true);
        }
        // Set again on every initView, so a restored fragment's callback finishes the current
        // activity instance.
        fragment.setOnCreateOrUpdateSuccessListener(() -> {
            finish();
        });
        FragmentTransaction ft = fm.beginTransaction();
        // replace keeps exactly one fragment in the container, even when the restored instance is
        // already attached.
        ft.replace(R.id.fl_content, fragment, BASE_INFO_FRAGMENT_TAG);
        ft.commit();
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before inject, because the injector reads the extras through getIntent().
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // Guarded in case a new intent arrives before the fragment reference is set.
        if (fragment != null) {
            fragment.setHospitalData(cdHospital, nmHospital);
        }
    }
}
