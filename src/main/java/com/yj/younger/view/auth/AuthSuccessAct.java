/*
 * Shows the end of real-name verification. The action button, the title bar's left button and the
 * back key all go through finishOthers. It stores fgIdtstatus as true, then closes every open
 * AuthCardAct and AuthCardResultAct and this screen. onNext first opens UserInfoAct.
 */
package com.yj.younger.view.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.intent.IntentHelper;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.yj.younger.databinding.AuthSuccessActBinding;
import com.yj.younger.view.user.UserInfoAct;

public class AuthSuccessAct extends BaseFragmentActivity<AuthSuccessActBinding> implements View.OnClickListener {
    @Override
    public AuthSuccessActBinding getBinding() {
        return AuthSuccessActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBar("实名认证");
        // The left title-bar view gets this class as its listener, so it runs finishOthers instead
        // of a plain back.
        click(this, xTitleBar.getLeft());
    }

    public void onNext(View view) {
        IntentHelper.openClass(mActivity, UserInfoAct.class);
        finishOthers();
    }

    /**
     * The flag is written before any screen closes, so whatever screen shows next can read the
     * verified status.
     */
    public void finishOthers() {
        updateUserData();
        for (Activity each : ActivityManager.getAllActivity()) {
            if (each instanceof AuthCardAct || each instanceof AuthCardResultAct) {
                each.finish();
            }
        }
        finish();
    }

    public void updateUserData() {
        SharedPreferenceUtils.putBoolean("fgIdtstatus", true);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and finishOthers then closes the other
        // verification screens too.
        super.onBackPressed();
        finishOthers();
    }

    @Override
    public void onClick(View v) {
        if (v == xTitleBar.getLeft()) {
            finishOthers();
        }
    }
}
