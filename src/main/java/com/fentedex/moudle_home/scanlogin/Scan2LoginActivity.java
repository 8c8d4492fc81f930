/*
 * Asks the user to confirm or cancel a login started by a scanned code. loadData creates the
 * presenter from the scanned string and sends step "1" with the delay-close dialog, and the
 * project name in the reply fills both texts through updateTip. The login and cancel buttons send
 * steps "2" and "9", and the presenter finishes this activity when a reply's step is one of those.
 */
package com.fentedex.moudle_home.scanlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_home.R;

public class Scan2LoginActivity extends BaseActivity implements IScan2LoginView {

    @Autowired(name = "scanResult")
    String scanResult;

    private Scan2LoginPresenter mPresenter;

    private TextView tvLoginTip;
    private TextView tvLogin;
    private TextView tvCancelLogin;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_scan_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvLoginTip = findViewById(R.id.tvLoginTip);
        tvLogin = findViewById(R.id.tvLogin);
        tvCancelLogin = findViewById(R.id.tvCancelLogin);
    }

    @Override
    public void setListener() {
        tvLogin.setOnClickListener(this);
        tvCancelLogin.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_scan2login));

        TextViewUtils.setTextViewBold(tvLoginTip, tvLogin, tvCancelLogin);

        // The presenter is built only here, so onClick checks for null before using it.
        mPresenter = new Scan2LoginPresenter(scanResult, this, this);
        // First step: uses the delay-close dialog, and action 1 keeps a failure silent.
        mPresenter.scanLogin("1", true, 1);
    }


    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tvLogin) {
            // Confirm sends step "2" with the plain dialog, and action 0 makes a failure show a
            // toast.
            if (null != mPresenter)
                mPresenter.scanLogin("2", false, 0);
        } else if (id == R.id.tvCancelLogin) {
            // Cancel sends step "9", and action 1 means a failed cancel shows no toast.
            if (null != mPresenter)
                mPresenter.scanLogin("9", false, 1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter)
            mPresenter.onDetachedView();
    }


    @Override
    public void updateTip(String pcName) {
        // Both format strings take the project name, so the tip and the confirm button name the
        // same project.
        tvLoginTip.setText(String.format(getString(R.string.gxy_jzgx_scan_login_tip), pcName));
        tvLogin.setText(String.format(getString(R.string.gxy_jzgx_confirm_pc_login), pcName));
    }
}
