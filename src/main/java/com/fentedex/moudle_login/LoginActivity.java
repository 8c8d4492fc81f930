/*
 * Runs the phone-and-password login screen: it checks the input, sends the account and the
 * DES-encrypted password through LoginPresenter, and routes the user onward once the login
 * succeeds. The focus listeners and InputWatcher keep each clear icon and the login button in step
 * with the two fields. The presenter answers through loginResult or updateErrorState. Both of
 * these reach checkLogin and dismissDialog, so the button is enabled again and the loading dialog
 * closes whichever way the request ends.
 */
package com.fentedex.moudle_login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.route.moudle.MainIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.moudle_login.bean.LoginBean;
import com.fentedex.moudle_login.manager.UserManager;
import com.fentedex.moudle_login.presenter.LoginPresenter;
import com.fentedex.moudle_login.view.ILoginView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.push.JPushUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: phone and password; links to register and to the forgotten password.
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    private EditText et_iphone;
    private EditText et_password;
    private ImageView iv_delete_phone;
    private ImageView iv_delete_password;
    private Button bt_login;
    private TextView tv_register;
    private TextView tv_forget_password;
    private TextView tvAgreements;
    private ImageView ivLogo;

    private LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_iphone = findViewById(R.id.et_iphone);
        et_password = findViewById(R.id.et_password);
        iv_delete_phone = findViewById(R.id.iv_delete_phone);
        iv_delete_password = findViewById(R.id.iv_delete_password);
        bt_login = findViewById(R.id.bt_login);
        tv_register = findViewById(R.id.tv_register);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        tvAgreements = findViewById(R.id.tvAgreements);
        ivLogo = findViewById(R.id.ivLogo);
        // Hides the inherited back bar and its divider, so this page shows no back control.
        backRootLayout.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        iv_delete_phone.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);

        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while this field has focus and text; InputWatcher
                // applies the same rule when the text changes.
                iv_delete_phone.setVisibility(hasFocus && !TextUtils.isEmpty(et_iphone.getText()) ? View.VISIBLE : View.GONE);
            }
        });
        // Every edit also re-runs checkLogin, so the login button follows the field contents.
        et_iphone.addTextChangedListener(new InputWatcher(et_iphone, iv_delete_phone));
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_delete_password.setVisibility(hasFocus && !TextUtils.isEmpty(et_password.getText()) ? View.VISIBLE : View.GONE);
            }
        });
        et_password.addTextChangedListener(new InputWatcher(et_password, iv_delete_password));
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_login));
        ivLogo.setImageResource(ProjectConfig.getLesseeLogo());
        SpanUtils.agreement(this, ProjectConfig.getAgreement(), getString(R.string.gxy_jzgx_protection_clause), tvAgreements);
        // The presenter exists only after loadData has run, which is why onDestroy checks it for
        // null.
        loginPresenter = new LoginPresenter(this);
        // The last phone that logged in stays in the cache file, which logging out does not clear.
        et_iphone.setText(SharedPreferenceUtils.getPhoneNum());
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * RegisterActivity posts REGIST_SUCCESS with the phone it registered (or found already registered).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        // The instanceof test guards the cast below; any other event type or payload is ignored.
        if (messageEvent.getType() == EventType.REGIST_SUCCESS && messageEvent.getMsg() instanceof String) {
            et_iphone.setText((String) messageEvent.getMsg());
            et_password.setText("");
            // The phone is already filled in, so focus moves straight to the password.
            et_password.requestFocus();
        }
    }

    private void checkLogin() {
        // Uses the untrimmed text, so a field holding only spaces still enables the button;
        // tapping it then fails the trimmed checks in onClick and shows a toast.
        bt_login.setEnabled(!TextUtils.isEmpty(et_iphone.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString()));
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are dropped before any action runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_register) {
            LoginIntent.openRegistActivity();
        } else if (id == R.id.tv_forget_password) {
            LoginIntent.openForgetPasswordActivity();
        } else if (id == R.id.bt_login) {
            KeyBoardUtils.hideKeyboard(this);
            // The checks run in order: empty phone, phone format, then empty password. The first
            // one that fails shows its toast and stops the login.
            String account = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.gxy_jzgx_phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(account)) {
                showToast(R.string.gxy_jzgx_please_sure_phone_num);
                return;
            }
            if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                showToast(R.string.gxy_jzgx_hint_input_password);
                return;
            }
            login();
        }
    }

    /**
     * 登录
     */
    private void login() {
        showDialog();
        // Disabled while the request runs so a second tap cannot send it again; updateErrorState
        // turns it back on through checkLogin.
        bt_login.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("account", et_iphone.getText().toString().trim());
        // The password is trimmed before it is encrypted, so the server receives the ciphertext of
        // the trimmed text under "pwd".
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        // The string map is turned into request-body parts before the presenter sends it.
        loginPresenter.login(this, RxPartMapUtils.toRequestBodyOfMap(map));
    }

    @Override
    public void loginResult(LoginBean bean) {
        // Restores the button state and closes the loading dialog before the result is handled.
        updateErrorState();
        UserManager.getInstence().updateUserInfo(bean);
        // This saved phone is what loadData fills in the next time the screen opens.
        SharedPreferenceUtils.putPhoneNum(et_iphone.getText().toString().trim());
        SharedPreferenceUtils.putBoolean(Globe.FG_IDT_STATUS, bean.realNameStatus());
        SharedPreferenceUtils.putSignUrl(bean.getEsignSealUrl());
        // Registers the account id as the push alias, so pushes can target this user.
        JPushUtils.setAlias(this, bean.getIdAccount());
        // SetPasswordActivity stores "1" once the password is set.
        if (!TextUtils.equals("1", bean.getPwdStatus())) {
            LoginIntent.openSetPasswordActivity();
        } else if (EmptyUtils.isEmpty(UserManager.getInstence().getIdEmp())) {
            MeIntent.openAuthenticationActivity("", "");
        } else {
            // The logged-in flag is written only on this branch; the other two branches leave it
            // as it was.
            SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
            MainIntent.openMainActivity();
        }
        // The screen closes on every branch, after the next screen has been opened.
        finish();
    }

    @Override
    public void updateErrorState() {
        // Guards the case where this runs before initView has bound the button.
        if (bt_login != null) {
            checkLogin();
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when loadData never ran, for example if the activity closes early.
        if (loginPresenter != null) {
            loginPresenter.onDetachedView();
        }
    }

    /**
     * Shows the clear button of an input while it has text and re-checks the login button.
     */
    private class InputWatcher implements TextWatcher {
        /**
         * Each watcher is bound to one field and its own clear icon; two instances serve the phone
         * and password fields.
         */
        private final EditText editText;
        private final ImageView clear;

        InputWatcher(EditText editText, ImageView clear) {
            this.editText = editText;
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkLogin();
            // Hides the icon when the field is empty or has lost focus, matching the focus
            // listeners above.
            clear.setVisibility(TextUtils.isEmpty(editText.getText()) || !editText.hasFocus() ? View.GONE : View.VISIBLE);
        }
    }
}
