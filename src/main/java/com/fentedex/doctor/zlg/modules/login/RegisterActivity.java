/*
 * Drives one screen that either registers a new account or resets a password, chosen by the
 * pageType intent extra read in processLogic. Edits to the phone, code and password fields and
 * changes to the agreement checkbox all go through checkRegister, which keeps the submit button
 * disabled until every field is filled and the box is checked. The code button checks the phone,
 * requests a verification code and, on success, runs a countdown on countDownHandler using the
 * shared time field. Submitting checks the input again and posts it to the register or
 * forget-password endpoint. A successful registration saves the login info and moves on to the
 * main screen.
 */
package com.fentedex.doctor.zlg.modules.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.VCodePopWindow;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *  description ：注册
 */
public class RegisterActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.iv_delete_code)
    ImageView iv_delete_code;
    @BindView(R.id.iv_delete_password)
    ImageView iv_delete_password;
    @BindView(R.id.et_iphone)
    EditText et_iphone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_phone_login)
    LinearLayout ll_phone_login;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.ll_password_login)
    LinearLayout ll_password_login;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_agreement2)
    TextView tv_agreement2;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.iv_back_black)
    ImageView iv_back_black;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Created the first time the server answers with error 1889 and reused after that, so its send
     * listener is attached only once.
     */
    private VCodePopWindow codePopWindow;
    /**
     * 0 注册    1重置密码
     */
    private int pageType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
        setBaseBackgroundColor(getResources().getColor(R.color.logon_background));
    }

    @Override
    protected void findViews() {
        // The underlined HTML text marks these labels as links; onClick opens the matching terms
        // page in WebActivity.
        tv_agreement.setText(Html.fromHtml("《<u>浙里管医生端服务条款</u>》"));
        tv_agreement2.setText(Html.fromHtml("《<u>隐私保护条款</u>》"));
    }

    @Override
    protected void addListener() {
        iv_back_black.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_agreement2.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        // Toggling the agreement runs the same check as the text watchers, because the box is one
        // of the four conditions for enabling the button.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
            }
        });
        // While the field has focus, the clear icon shows only if the field holds text; losing
        // focus always hides it.
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !StrUtils.isEmpty(et_iphone.getText())) {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        et_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Re-checks the submit button after every edit and shows the clear icon whenever the
            // field is non-empty, even without focus.
            @Override
            public void afterTextChanged(Editable editable) {

                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
                if (StrUtils.isEmpty(phone)) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !StrUtils.isEmpty(et_code.getText())) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same logic as the phone watcher, with the code field driving its own clear icon.
            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
                if (StrUtils.isEmpty(code)) {
                    iv_delete_code.setVisibility(View.GONE);
                } else {
                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });


        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !StrUtils.isEmpty(et_password.getText())) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.GONE);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same logic as the phone watcher, with the password field driving its own clear icon.
            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
                if (StrUtils.isEmpty(password)) {
                    iv_delete_password.setVisibility(View.GONE);
                } else {
                    iv_delete_password.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 是否显示注册按钮
     */
    private void checkRegister(String phone, String code, String password) {
        // Example: phone and code filled but password empty leaves the button disabled; once all
        // three hold text and the box is checked, it is enabled. Only emptiness is tested here,
        // and onClick checks the format rules.
        if (StrUtils.isEmpty(phone) || StrUtils.isEmpty(code) || StrUtils.isEmpty(password) || !cb_agreement.isChecked()) {
            bt_login.setEnabled(false);
        } else {
            bt_login.setEnabled(true);
            bt_login.setClickable(true);
        }
    }

    @Override
    protected void processLogic() {
        // The base layout's title bar is collapsed and hidden because this layout has its own
        // title text and back icon.
        rl_title.getLayoutParams().height = 4;
        ll_title_root.setVisibility(View.GONE);

        ImmersionBar.with(this)
                .statusBarColor(R.color.state_bar_color)
                .fitsSystemWindows(true)
                .init();
        // Mode 0 shows the logo and the register labels, and every other value uses the reset
        // labels; umEventId is also set to a different value in each mode.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            iv_logo.setVisibility(View.VISIBLE);
            tv_title_name.setText("新用户注册");
            bt_login.setText("注册");
            umEventId = "01002";

        } else {
            umEventId = "01003";
            tv_title_name.setText("密码修改");
            bt_login.setText("修改");
        }
        initEdit();
    }

    private void initEdit() {
        DisplayUtil.spaceFiltering(et_iphone, 11);
        DisplayUtil.spaceFiltering(et_code, 5);

        String userAccount = spUtil.getValue("userAccount", String.class);
        // The stored account is prefilled only in reset mode, so a new registration always starts
        // with an empty phone field. register writes userAccount after a successful registration.
        if (!StrUtils.isEmpty(userAccount) && pageType != 0) {
            et_iphone.setText(userAccount);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_phone:
                et_iphone.setText("");
                break;
            case R.id.iv_delete_code:
                et_code.setText("");
                break;
            case R.id.iv_delete_password:
                et_password.setText("");
                break;
            case R.id.tv_code:
                // Fixes the button at its current width so the changing countdown text does not
                // resize it.
                tv_code.setWidth(tv_code.getWidth());
                // Both the empty check and the format check use the trimmed phone, which is the
                // same value getCode sends.
                if (StrUtils.isEmpty(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.phone_num_empty);
                    return;
                }
                if (!RegexUtil.isMobile(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.please_sure_phone_num);
                    return;
                }
                getCode();
                break;
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.bt_login:
                // The checks run in order and stop at the first failure: phone present, phone
                // format, code present, password present, password at least 6 characters, then
                // RegexUtil.isValidPassword. The button's enabled state only guarantees non-empty
                // fields, so the format checks are made here.
                DisplayUtil.hideInputMethod(this);
                if (StrUtils.isEmpty(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.phone_num_empty);
                    return;
                }
                if (!RegexUtil.isMobile(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.please_sure_phone_num);
                    return;
                }
                if (StrUtils.isEmpty(et_code.getText().toString())) {
                    DisplayUtil.showToast(R.string.please_sure_code);
                    return;
                }
                if (StrUtils.isEmpty(et_password.getText().toString())) {
                    DisplayUtil.showToast(R.string.please_sure_code);
                    return;
                }
                if (et_password.getText().length() < 6) {
                    DisplayUtil.showToast("密码请大于6位，请重新输入");
                    return;
                }
                if (!RegexUtil.isValidPassword(et_password.getText().toString())) {
                    DisplayUtil.showToast("密码请设置6-16位数字、字母组合");
                    return;
                }

                register();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.app.example/ZLGDoctorAgreement.html").putExtra("title", "浙里管医生端服务条款"));
                break;
            case R.id.tv_agreement2:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.app.example/ZLGPrivacyClause.html").putExtra("title", "隐私保护条款"));
                break;
        }
    }

    private void register() {
        // Disabled while the request runs so repeated taps cannot send it twice; both the success
        // and failure callbacks enable it again.
        bt_login.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        String url;
        // Phone and code are sent in both modes. Registration adds the hashed password under
        // password and posts to REGISTER, and reset adds it under newPwd and posts to
        // FORGET_PASSWORD.
        if (pageType == 0) {
            url = ConstantURLs.REGISTER;
            // Only the output of MD5Util.getThreeMD5 for the trimmed password goes into the map.
            map.put("password", MD5Util.getThreeMD5(et_password.getText().toString().trim()));
        } else {
            url = ConstantURLs.FORGET_PASSWORD;
            map.put("newPwd", MD5Util.getThreeMD5(et_password.getText().toString().trim()));
        }

        new OkHttpUtil(mContext, url, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // bt_login may already be null if the binding's unbind cleared the views before
                // the response arrived.
                if (bt_login != null) {
                    bt_login.setEnabled(true);
                }
                if (pageType == 0) {
                    // If data is missing, no message is shown; if saveLoginInfo returns false, the
                    // login-failed toast appears and the screen stays open.
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        if (LoginUtil.saveLoginInfo(sharedPreferencesUtil, data)) {
                            DisplayUtil.showToast("注册成功");
                            // Stores the phone so a later reset screen opens prefilled, and sets
                            // cdStru and isSetPass to 1.
                            spUtil.setValue("userAccount", et_iphone.getText().toString().trim());
                            sharedPreferencesUtil.setValue("cdStru", 1);
                            sharedPreferencesUtil.setValue("isSetPass", 1);
                            // Closes the login screen through its static reference so it is not
                            // left under the main screen.
                            if (LoginActivity.activity != null) {
                                LoginActivity.activity.finish();
                            }
                            doNext();
                        } else {
                            DisplayUtil.showToast("登录失败");
                        }
                    }
                } else {
                    // Reset counts as successful only when data is exactly the string ok; any
                    // other value, including a missing field, shows the failure toast.
                    String status = result.optString("data");
                    if ("ok".equals(status)) {
                        finish();
                        DisplayUtil.showToast("修改密码成功");
                    } else {
                        DisplayUtil.showToast("修改密码失败");
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                if (bt_login != null) {
                    bt_login.setEnabled(true);
                }
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).postCloud();
    }

    private void doNext() {
        // With no stored hospital, MainActivity and UserInfoActivity are started together, so the
        // profile screen is on top and back returns to the main screen; otherwise only
        // MainActivity opens. This screen finishes in both cases.
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (StrUtils.isEmpty(hospital)) {
            Intent intent = new Intent(mContext, MainActivity.class);
            Intent intent2 = new Intent(mContext, UserInfoActivity.class);
            startActivities(new Intent[]{intent, intent2});
            finish();
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    /**
     * Seconds left in the code countdown, shared by every countdown run and set back to 60 when a
     * run ends.
     */
    private int time = 60;

    /**
     * Posts the countdown ticks; onDestroy removes pending ticks so none of them touch views after
     * the screen is gone.
     */
    private final Handler countDownHandler = new Handler();

    @Override
    protected void onDestroy() {
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getCode() {
        // Stays disabled until the request resolves: every error branch and network failure enable
        // it again with the retry label, and success passes it to countDown.
        tv_code.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        // The phone is sent encrypted through DesUtil.encryptDES under the key cellphone, not the
        // phone key used by register.
        map.put("cellphone", DesUtil.encryptDES(et_iphone.getText().toString().trim()));
        new OkHttpUtil(mContext, ConstantURLs.GET_CODE, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                int status = result.optInt("status");
                // Status 1 starts the countdown; any other status picks a toast by the error
                // string.
                if (1 == status) {
                    //1成功
                    countDown();
                } else {
                    String error = result.optString("error");
                    // Each listed error code has its own toast, and codes not listed get the same
                    // busy message as 9999. Code 1889 opens the picture-code popup instead,
                    // centred on ll_root_base and given the current phone, and the popup's succeed
                    // callback starts the countdown.
                    if (TextUtils.equals("1000", error)) {
                        DisplayUtil.showToast("手机号码不能为空");
                    } else if (TextUtils.equals("1034", error)) {
                        DisplayUtil.showToast("一分钟只能发送一次,发送过于频繁");
                    } else if (TextUtils.equals("1111", error)) {
                        DisplayUtil.showToast("一小时只能发送二次,发送过于频繁");
                    } else if (TextUtils.equals("1888", error)) {
                        DisplayUtil.showToast("图片验证码无效（需要重新刷新验证码）");
                    } else if (TextUtils.equals("1889", error)) {
                        if (codePopWindow == null) {
                            codePopWindow = new VCodePopWindow(mContext);
                            codePopWindow.setListener(new VCodePopWindow.SendListener() {
                                @Override
                                public void succeed() {
                                    countDown();
                                }
                            });
                        }
                        codePopWindow.setPhone(et_iphone.getText().toString().trim());
                        codePopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);

                    } else if (TextUtils.equals("9999", error)) {
                        DisplayUtil.showToast("系统繁忙,请稍候重试");
                    } else {
                        DisplayUtil.showToast("系统繁忙,请稍候重试");
                    }
                    // Runs for every error code, including 1889, so the button can be used again
                    // while the popup is open.
                    tv_code.setEnabled(true);
                    tv_code.setText("重新获取");
                }
            }

            private void countDown() {
                tv_code.setEnabled(false);
                // Clearing pending ticks first stops two countdowns from running at once, for
                // example if the popup succeeds while a countdown is still running.
                countDownHandler.removeCallbacksAndMessages(null);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the first tick runs at once, takes time from 60 to 59 and shows
                        // 59 s. Each later tick, one second apart, lowers it until 1 s is shown.
                        // The next tick sees time 1, restores the retry label, resets time to 60
                        // and enables the button, about 59 seconds after the start.
                        if (time > 1) {
                            time--;
                            tv_code.setText(time + " s");
                            countDownHandler.postDelayed(this, 1000);
                        } else {
                            tv_code.setText("重新获取");
                            time = 60;
                            tv_code.setEnabled(true);
                        }
                    }
                };
                countDownHandler.postDelayed(runnable, 0);
            }

            @Override
            public void onLoadFailure(String result) {
                // A network failure enables the button again right away, without a countdown.
                tv_code.setText("重新获取");
                tv_code.setEnabled(true);
            }
        }).post();
    }
}
