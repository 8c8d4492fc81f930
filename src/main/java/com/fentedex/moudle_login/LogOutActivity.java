/*
 * Shows account-cancellation information: the service hotline read from the service_phone
 * preference, and the user's registered phone formatted into an explanatory text. The page also
 * has a button that calls the service line.
 */
package com.fentedex.moudle_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_login.manager.UserManager;

/**
 * Des: 注销账号页面
 */

public class LogOutActivity extends BaseActivity {
    private Button btnPhone;
    private TextView tv_hot_service, tvLogoutPhone;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_logout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnPhone = findViewById(R.id.btnPhone);
        tv_hot_service = findViewById(R.id.tv_hot_service);
        tvLogoutPhone = findViewById(R.id.tv_logout_phone);
    }

    @Override
    public void setListener() {
        btnPhone.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        // With the empty default, the hotline text stays blank when no number has been saved.
        String servicePhone = SharedPreferenceUtils.getString("service_phone", "");
        tv_hot_service.setText(servicePhone);
        setPageTitle(getString(R.string.gxy_jzgx_logout));
        // When no registered phone is stored, tv_logout_phone keeps its text from the layout.
        String phone = UserManager.getInstence().getPhoneRg();
        if (!TextUtils.isEmpty(phone))
            tvLogoutPhone.setText(String.format(getString(R.string.gxy_jzgx_logout_content), phone));

    }

    @Override
    public void onClick(View view) {
        // Ignores taps that OneClickUtils judges too quick, so one tap starts at most one call
        // through CallPhoneUtils.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.btnPhone) {
            CallPhoneUtils.callServicePhone(LogOutActivity.this);
        }
    }
}
