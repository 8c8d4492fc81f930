/*
 * Drives the password-reset screen: the user enters a phone number, requests an SMS code and types
 * a new password, and the form is then sent through ForgetPasswordPresenter. Text watchers on all
 * three fields recompute whether the confirm button is enabled and toggle each field's clear icon.
 * Requesting a code goes through HttpReqHelper.sendCode. One server result opens a VCodePopWindow
 * whose entered picture code feeds back into getCode, while any other success starts a 60-second
 * countdown on the code label. The countdown's Disposable and the presenter are both released in
 * onDestroy.
 */
package com.fentedex.moudle_login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.sms.SmsCode;
import com.fentedex.common.http.sms.VCode;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.dialog.VCodePopWindow;
import com.fentedex.moudle_login.presenter.ForgetPasswordPresenter;
import com.fentedex.moudle_login.view.IForgetPasswordView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * Des: 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordView {
    /**
     * Root layout, used only as the anchor view when the picture-code popup is shown centred.
     */
    private LinearLayout rl_root;
    private EditText et_iphone;
    private ImageView iv_delete_phone;
    private EditText et_code;
    private ImageView iv_delete_code;
    private TextView tv_code;
    private EditText et_password;
    private ImageView iv_delete_password;
    private Button btn_confirm;

    /**
     * Created in loadData with this activity as its view; onDestroy detaches it.
     */
    private ForgetPasswordPresenter forgetPasswordPresenter;

    /**
     * Built lazily on the first picture-code response and reused afterwards, so its listener is
     * registered only once.
     */
    private VCodePopWindow codePopWindow;

    private Observable<Long> mObservable;
    /**
     * Subscription of the running countdown, kept so onDestroy can stop the timer before it
     * updates the label of a destroyed page.
     */
    private Disposable mDisposable;


    @Override
    public int getLayoutId() {
        return R.layout.login_activity_forgetpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_root = findViewById(R.id.rl_root);
        et_iphone = findViewById(R.id.et_iphone);
        iv_delete_phone = findViewById(R.id.iv_delete_phone);
        et_code = findViewById(R.id.et_code);
        iv_delete_code = findViewById(R.id.iv_delete_code);
        tv_code = findViewById(R.id.tv_code);
        et_password = findViewById(R.id.et_password);
        iv_delete_password = findViewById(R.id.iv_delete_password);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        // Clicks from every view registered here reach onClick, which closes the page when the
        // clicked view's id is rl_back_icon.
        backRootLayout.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // The clear icon shows only while the field is focused and non-empty, so leaving a filled
        // field hides it.
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_iphone.getText()))
                    iv_delete_phone.setVisibility(View.VISIBLE);
                else iv_delete_phone.setVisibility(View.GONE);
            }
        });
        // Each of the three watchers reads all three fields, not just the edited one, because the
        // button state depends on the whole form.
        et_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();

                checkRegister(phone, code, password);

                // Unlike the focus listener, a text change shows the icon whenever there is text,
                // whether or not the field has focus.
                if (TextUtils.isEmpty(phone)) iv_delete_phone.setVisibility(View.GONE);
                else iv_delete_phone.setVisibility(View.VISIBLE);
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_code.getText()))
                    iv_delete_code.setVisibility(View.VISIBLE);
                else iv_delete_code.setVisibility(View.GONE);
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();

                checkRegister(phone, code, password);

                if (TextUtils.isEmpty(code)) iv_delete_code.setVisibility(View.GONE);
                else iv_delete_code.setVisibility(View.VISIBLE);
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password.getText()))
                    iv_delete_password.setVisibility(View.VISIBLE);
                else iv_delete_password.setVisibility(View.GONE);
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);

                if (TextUtils.isEmpty(password)) iv_delete_password.setVisibility(View.GONE);
                else iv_delete_password.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadData() {
        StatuBarUtils.barActivity(ForgetPasswordActivity.this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        setPageTitle(getString(R.string.gxy_jzgx_forget));
        forgetPasswordPresenter = new ForgetPasswordPresenter(this);
    }

    /**
     * 检查确认按钮是否可用
     */
    private void checkRegister(String phone, String code, String password) {
        // Enables confirm only when every field has text and the password has at least 8
        // characters; for example, a 7-character password keeps it disabled. The length counted
        // here is untrimmed, while onClick rechecks the trimmed text.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password) || password.length() < 8) {
            btn_confirm.setEnabled(false);
        } else {
            btn_confirm.setEnabled(true);
            btn_confirm.setClickable(true);
        }
    }

    /**
     * Fetches a fresh picture code for the popup; it is triggered through the popup's vCode
     * callback, and the response body is handed straight to refresh.
     */
    private void getVcode() {
        showDialog();
        String phone = et_iphone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpReqHelper.vCode(this, map, new VCode() {
            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                dismissDialog();
                if (codePopWindow != null) {
                    codePopWindow.refresh(responseBody);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Drops taps that OneClickUtils judges too fast, so one burst of taps cannot send two code
        // requests or two reset submissions.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_code) {
            et_code.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_code) {
            // Pins the label to its current width so the changing countdown text does not resize
            // it.
            tv_code.setWidth(tv_code.getWidth());
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(R.string.gxy_jzgx_phone_num_empty);
                return;
            } else if (!AppUtils.matchPhone(phone)) {
                ToastUtils.showShort(R.string.gxy_jzgx_please_sure_phone_num);
                return;
            }
            try {
                // The first request sends an empty picture code; only the popup's succeed callback
                // resends it with the typed code.
                getCode("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_confirm) {
            // The order of checks decides which single toast the user sees: empty phone, bad phone
            // format, empty code, then the password checks.
            KeyBoardUtils.hideKeyboard(this);
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(R.string.gxy_jzgx_phone_num_empty);
                return;
            } else if (!AppUtils.matchPhone(phone)) {
                ToastUtils.showShort(R.string.gxy_jzgx_please_sure_phone_num);
                return;
            } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                ToastUtils.showShort(R.string.gxy_jzgx_please_sure_code);
                return;
            }
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.gxy_jzgx_hint_input_password);
                return;
            } else if (password.length() < 8) {
                ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                return;
            } else if (!AppUtils.isValidPassword(password)) {
                ToastUtils.showShort(R.string.gxy_jzgx_pwd_right_notice);
                return;
            }
            try {
                forgetPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void forgetPassword() throws Exception {
        showDialog();
        // Disabled during the request to block a second submission; updateErrorState enables it
        // again.
        btn_confirm.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        // Only the password is DES-encrypted through DesUtil; phone and code are sent as trimmed
        // plain text.
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        forgetPasswordPresenter.forgetPassword(this, map);
    }

    /**
     * 发送验证码
     */
    private void getCode(String imgCode) throws Exception {
        // Also called from the popup with the entered picture code, so the same callbacks handle
        // both the first and the repeated requests.
        showDialog();
        String phone = et_iphone.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("imgcode", imgCode);
        HttpReqHelper.sendCode(this, map, new SmsCode() {
            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
                //展示重新获取
                tv_code.setEnabled(true);
                // Any error closes the popup if it is shown and restores the label, so the user
                // can ask for a code again.
                if (codePopWindow != null && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
                tv_code.setText(R.string.gxy_jzgx_reacquire);
            }

            @Override
            public void onSuccess(String code) {
                dismissDialog();
                // Only this exact result code opens the popup; every other success is treated as a
                // sent SMS and starts the countdown.
                if (!TextUtils.isEmpty(code) && TextUtils.equals("0000000205", code)) {
                    //图形验证码
                    tv_code.setEnabled(true);
                    tv_code.setText(R.string.gxy_jzgx_reacquire);
                    // The listener calls back into this activity, so succeed reruns getCode with
                    // the typed picture code and vCode reruns getVcode.
                    if (codePopWindow == null) {
                        codePopWindow = new VCodePopWindow(mContext);
                        codePopWindow.setListener(new VCodePopWindow.SendListener() {
                            @Override
                            public void succeed(String imgCode) throws Exception {
                                getCode(imgCode);
                            }

                            @Override
                            public void vCode() {
                                getVcode();
                            }
                        });
                    }

                    // The phone is set again on every showing because the user may have edited it
                    // since the popup was created.
                    codePopWindow.setPhone(et_iphone.getText().toString().trim());
                    codePopWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                } else {
                    //开始倒计时
                    tv_code.setEnabled(false);
                    if (codePopWindow != null && codePopWindow.isShowing()) {
                        codePopWindow.dismiss();
                    }
                    getCaptcha();
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void getCaptcha() {
        //每隔一秒执行一次，一共执行61次(从60倒数到0)
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        // interval emits 0, 1, 2… once per second, starting immediately. take(61) stops after
        // 0..60, and the map turns these values into 60 down to 0, so the label counts 60, 59, … 0
        // over about a minute before onComplete runs.
        mObservable
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return 60 - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Disables the label as soon as the timer is subscribed, before the first
                        // tick arrives.
                        tv_code.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Shows the remaining seconds followed by the resend text, for example 45
                        // followed by that string.
                        tv_code.setText(value + getString(R.string.gxy_jzgx_resend));
                    }

                    @Override
                    public void onError(Throwable e) {
                        //发生错误表示中断
                        tv_code.setEnabled(true);
                        // Same end state as onComplete: the label is clickable again and shows the
                        // reacquire text.
                        tv_code.setText(R.string.gxy_jzgx_reacquire);
                    }

                    @Override
                    public void onComplete() {
                        //正常完成表示超时
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.gxy_jzgx_reacquire);
                    }
                });
    }

    @Override
    public void forgetPasswordResult() {
        // Reuses updateErrorState to re-enable confirm and close the dialog before showing the
        // success toast and leaving.
        updateErrorState();
        ToastUtils.showShort(R.string.gxy_jzgx_modify_pwd_success);
        finish();
    }

    /**
     * Undoes the loading state set by forgetPassword: confirm is enabled again and the progress
     * dialog is dismissed.
     */
    @Override
    public void updateErrorState() {
        if (btn_confirm != null)
            btn_confirm.setEnabled(true);
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so no further ticks touch tv_code after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (forgetPasswordPresenter != null) {
            forgetPasswordPresenter.onDetachedView();
        }
    }
}
