/*
 * Shows a cancellation notice that names the stored cellphone number, plus a call button that
 * hands the fixed service number to DisplayUtil.showPhoneDialog; the screen changes no account
 * data itself.
 */
package com.fentedex.doctor.zlg.modules.login;

import android.view.View;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

/**
 * Account cancellation: it is done by the service line, which this screen calls.
 */
public class AccountLogOutActivity extends BaseAppCompatActivity {
    private static final String SERVICE_PHONE = "4000000000";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_log_out);
        setShownTitle("账户注销");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        // A missing cellphone value comes back as null and is shown as nothing, so the notice
        // reads without a number.
        String phone = sharedPreferencesUtil.getValue("cellphone", String.class);
        ((TextView) findViewById(R.id.tv_content)).setText("注销账号" + (phone == null ? "" : phone)
                + "后，账号下的患者、消息和收益记录将无法找回。如需注销，请联系客服办理。");
    }

    @Override
    protected void addListener() {
        findViewById(R.id.bt_call).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first; only the bt_call id leads on to the dialog.
        super.onClick(v);
        if (v.getId() == R.id.bt_call) {
            DisplayUtil.showPhoneDialog(mContext, SERVICE_PHONE);
        }
    }
}
