/*
 * Lets a user set a password using one field and a confirm button. The field's clear icon follows
 * focus and content, and the button is enabled once the trimmed text reaches 8 characters.
 * Confirming re-checks length and AppUtils.matchPassWrod, hides the keyboard, encrypts the
 * password with DesUtil and passes it to the presenter. On success the stored password status
 * becomes "1", and the user goes either to authentication (if getIdEmp is empty) or to the main
 * screen with the login flag saved; this page then closes.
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

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.route.moudle.MainIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_login.manager.UserManager;
import com.fentedex.moudle_login.presenter.SetPasswordPresenter;
import com.fentedex.moudle_login.view.ISetPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码
 */

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView, View.OnClickListener {

    private EditText etPassword;
    private ImageView ivClear;
    private Button btnConfirm;

    /**
     * Created in loadData with this activity as its ISetPasswordView; detached in onDestroy.
     */
    private SetPasswordPresenter setPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_setpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etPassword = findViewById(R.id.et_password);
        ivClear = findViewById(R.id.iv_clear);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        // setOnClickListener keeps only the last listener set, so the repeated calls still leave
        // one listener per view. A click on the field itself matches no branch in onClick.
        etPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before checking, so "  abcdefg  " (7 characters after trimming)
                // keeps confirm disabled.
                String password = etPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(password)&&password.length()>=8) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setClickable(true);
                } else {
                    btnConfirm.setEnabled(false);
                }


                if (TextUtils.isEmpty(password)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_set_pwd));
        setPasswordPresenter = new SetPasswordPresenter(this);
    }

    /*
    * 设置密码
    * */
    private void setPassword() {
        showDialog();
        // Any exception from encryption or the presenter call is logged, and the loading dialog is
        // dismissed so it does not stay open.
        try {
            Map<String, String> maps = new HashMap<>();
            maps.put("pwd", DesUtil.encryptDES(etPassword.getText().toString().trim()));
            setPasswordPresenter.setPassword(this, maps);
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_clear) {
            etPassword.setText("");
        } else if (id == R.id.btn_confirm) {
            String password = etPassword.getText().toString().trim();
            // A too-short password and one rejected by AppUtils.matchPassWrod show the same rule
            // message.
            if (password.length() < 8) {
                ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                return;
            } else if (!AppUtils.matchPassWrod(password)) {
                ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                return;
            }
            hideKeyboard();
            setPassword();
        }
    }

    @Override
    public void setPasswordResult() {
        updateErrorState();
        // Marks the password as set in UserManager. If getIdEmp is empty, the authentication
        // screen opens with two empty arguments; otherwise the login flag is saved as true and the
        // main screen opens.
        UserManager.getInstence().setPwdStatus("1");
        if (EmptyUtils.isEmpty(UserManager.getInstence().getIdEmp())) {
            MeIntent.openAuthenticationActivity("", "");
        } else {
            SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
            MainIntent.openMainActivity();
        }
        finish();
    }

    @Override
    public void updateErrorState() {
        // Restores the button and dismisses the dialog; setPasswordResult also calls this before
        // navigating.
        if (btnConfirm != null) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the activity is destroyed.
        if (setPasswordPresenter != null) {
            setPasswordPresenter.onDetachedView();
        }
    }
}
