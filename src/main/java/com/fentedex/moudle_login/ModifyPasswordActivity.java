/*
 * Runs a change-password screen with three fields: current password, new password and a repeat of
 * the new one. Text watchers on every field re-run checkInput, so the confirm button is enabled
 * only while all three fields are non-blank and the repeat has at least eight characters. The same
 * watchers, plus focus listeners, show or hide each field's clear icon. Confirm runs local checks
 * and then changePassword, which DES-encrypts the trimmed old and new values and hands them to the
 * presenter. That presenter is created in loadData, so changePassword needs loadData to have run
 * first. The presenter answers through modifyPasswordResult or updateErrorState.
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
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_login.presenter.ModifyPasswordPresenter;
import com.fentedex.moudle_login.view.IModifyPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for ModifyPasswordPresenter, and as the click listener passed to
 * setOnClickListener(this) for the three clear icons.
 */
public class ModifyPasswordActivity extends BaseActivity implements IModifyPasswordView {

    /**
     * Each EditText is paired with the ImageView below it, which clears that field and is shown
     * only while the field has non-blank text.
     */
    private EditText et_password_unix;
    private ImageView iv_delete_password_unix;
    private EditText et_password_new;
    private ImageView iv_delete_password_new;
    private EditText et_password_new_2;
    private ImageView iv_delete_password_new_2;

    private Button btnConfirm;

    /**
     * Null until loadData runs, which is why onDestroy checks it before detaching.
     */
    private ModifyPasswordPresenter modifyPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_password_unix = findViewById(R.id.et_password_unix);
        iv_delete_password_unix = findViewById(R.id.iv_delete_password_unix);
        et_password_new = findViewById(R.id.et_password_new);
        iv_delete_password_new = findViewById(R.id.iv_delete_password_new);
        et_password_new_2 = findViewById(R.id.et_password_new_2);
        // The layout id here is iv_delete_password_new2, not iv_delete_password_new_2, and onClick
        // matches on that same id.
        iv_delete_password_new_2 = findViewById(R.id.iv_delete_password_new2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        iv_delete_password_unix.setOnClickListener(this);
        iv_delete_password_new.setOnClickListener(this);
        iv_delete_password_new_2.setOnClickListener(this);
        // The clear icon shows only when the field gains focus while holding non-blank trimmed
        // text; any loss of focus hides it.
        et_password_unix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_unix.getText().toString().trim())) {
                    iv_delete_password_unix.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_unix.setVisibility(View.GONE);
                }
            }
        });

        // Reads all three fields rather than just this one, because the button's enabled state
        // depends on every field together.
        et_password_unix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password_unix = et_password_unix.getText().toString().trim();
                String password_new = et_password_new.getText().toString().trim();
                String password_new2 = et_password_new_2.getText().toString().trim();
                checkInput(password_unix, password_new, password_new2);
                // Unlike the focus listener, this ignores focus: typing "a" shows the icon, and
                // deleting back to blank hides it.
                if (TextUtils.isEmpty(password_unix)) {
                    iv_delete_password_unix.setVisibility(View.GONE);
                } else {
                    iv_delete_password_unix.setVisibility(View.VISIBLE);
                }
            }
        });

        et_password_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_new.getText().toString().trim())) {
                    iv_delete_password_new.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_new.setVisibility(View.GONE);
                }
            }
        });

        et_password_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password_unix = et_password_unix.getText().toString().trim();
                String password_new = et_password_new.getText().toString().trim();
                String password_new2 = et_password_new_2.getText().toString().trim();
                checkInput(password_unix, password_new, password_new2);
                if (TextUtils.isEmpty(password_new)) {
                    iv_delete_password_new.setVisibility(View.GONE);
                } else {
                    iv_delete_password_new.setVisibility(View.VISIBLE);
                }
            }
        });

        et_password_new_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_new_2.getText().toString().trim())) {
                    iv_delete_password_new_2.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_new_2.setVisibility(View.GONE);
                }
            }
        });

        et_password_new_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password_unix = et_password_unix.getText().toString().trim();
                String password_new = et_password_new.getText().toString().trim();
                String password_new2 = et_password_new_2.getText().toString().trim();
                checkInput(password_unix, password_new, password_new2);
                if (TextUtils.isEmpty(password_new2)) {
                    iv_delete_password_new_2.setVisibility(View.GONE);
                } else {
                    iv_delete_password_new_2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checks run in a fixed order: both new values must pass AppUtils.matchPassWrod, then be
        // at least eight characters, then match each other, and finally differ from the old value.
        // A pattern failure and a short length show the same toast. For example, with old
        // "abcd1234" and new "abcd1234" typed twice, the first three checks pass and the
        // old-equals-new toast appears.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are not trimmed, while checkInput and changePassword trim them. A
                // value with surrounding spaces is therefore checked with the spaces included but
                // sent without them.
                String oldpwd = et_password_unix.getText().toString();
                String newpwd1 = et_password_new.getText().toString();
                String newpwd2 = et_password_new_2.getText().toString();

                if (AppUtils.matchPassWrod(newpwd1) && AppUtils.matchPassWrod(newpwd2)) {
                    if (newpwd1.length() < 8 || newpwd2.length() < 8) {
                        ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                    } else {
                        if (!newpwd1.equals(newpwd2)) {
                            ToastUtils.showShort(R.string.gxy_jzgx_double_pwd_error);
                        } else {
                            if (oldpwd.equals(newpwd1)) {
                                ToastUtils.showShort(R.string.gxy_jzgx_old_new_pwd_error);
                            } else {
                                ModifyPasswordActivity.this.changePassword();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                }
            }
        });
    }

    @Override
    public void loadData() {
        this.setPageTitle(getString(R.string.gxy_jzgx_replace_pwd));
        modifyPasswordPresenter = new ModifyPasswordPresenter(this);
    }

    /**
     * Only the repeat field's length is tested here; the new field's length is left to the confirm
     * handler. With "12345678" in all three fields the button enables, while a seven-character
     * repeat keeps it disabled.
     */
    private void checkInput(String password_unix, String password_new, String password_new2) {
        // The disabled branch does not touch clickability, so a later enable also calls
        // setClickable(true).
        if (TextUtils.isEmpty(password_unix) || TextUtils.isEmpty(password_new) || TextUtils.isEmpty(password_new2) || password_new2.length() < 8) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        }
    }

    /**
     * The dialog opens before the request starts; it is closed in updateErrorState, which
     * modifyPasswordResult also calls.
     */
    private void changePassword() {
        showDialog();
        try {
            Map<String, String> map = new HashMap<>();
            // Both values are trimmed before encryption, under the keys originPsd and newPsd that
            // the presenter receives.
            map.put("originPsd", DesUtil.encryptDES(et_password_unix.getText().toString().trim()));
            map.put("newPsd", DesUtil.encryptDES(et_password_new.getText().toString().trim()));
            modifyPasswordPresenter.modifyPassword(this,map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that OneClickUtils.isFastClick reports as too quick after the previous one.
        if (OneClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iv_delete_password_unix) {
            // Clearing the text fires that field's afterTextChanged, which hides its icon and
            // disables confirm through checkInput.
            et_password_unix.setText("");
        } else if (id == R.id.iv_delete_password_new) {
            et_password_new.setText("");
        } else if (id == R.id.iv_delete_password_new2) {
            et_password_new_2.setText("");
        }
    }

    @Override
    public void modifyPasswordResult() {
        updateErrorState();
        ToastUtils.showShort(R.string.gxy_jzgx_modify_pwd_success);
        LoginIntent.openLoginActivity();
        finish();
    }

    @Override
    public void updateErrorState() {
        // The null check lets this run even when the button has not been bound; the dialog is
        // dismissed either way.
        if (btnConfirm != null) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The presenter's onDetachedView is called after the superclass teardown, and only if
        // loadData created the presenter.
        super.onDestroy();
        if (modifyPasswordPresenter != null) {
            modifyPasswordPresenter.onDetachedView();
        }
    }
}
