/*
 * Runs the doctor login screen, with two modes picked by a radio group: a phone number plus SMS or
 * voice code, or a phone number plus password. Text, focus and check listeners keep the clear
 * icons and the login button's enabled state in step with the inputs, and checkLogin() does the
 * full validation before login() posts the credentials. A successful login saves the account, then
 * doNext, getDataList and goSetMeData decide the next screen from saved preferences and the
 * server's view list. Countdown state for the code button lives in the shared field time, and a
 * static reference to the running instance is kept until onDestroy.
 */
package com.fentedex.doctor.zlg.modules.login;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseInstallActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DoctorInfo;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.SwitchViewActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;
import com.fentedex.doctor.zlg.ui.popupwindow.PrivacyProtectionPopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.VCodePopWindow;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseInstallActivity {
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.mlrg_root)
    MultiLineRadioGroup mlrg_root;
    @BindView(R.id.rb_phone)
    RadioButton rb_phone;
    @BindView(R.id.rb_password)
    RadioButton rb_password;
    @BindView(R.id.ll_phone_login)
    LinearLayout ll_phone_login;
    @BindView(R.id.ll_password_login)
    LinearLayout ll_password_login;
    @BindView(R.id.et_iphone)
    EditText et_iphone;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_delete_code)
    ImageView iv_delete_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_voice_code)
    TextView tv_voice_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_delete_password)
    ImageView iv_delete_password;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_agreement2)
    TextView tv_agreement2;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.ll_registered)
    LinearLayout ll_registered;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    /**
     * Seconds left on the SMS code countdown; countDown() decrements it once per second and sets
     * it back to 60 when the countdown ends.
     */
    private int time = 60;
    /**
     * Static handle to the live instance, assigned in loadViewLayout and cleared in onDestroy so
     * it never points at a destroyed activity.
     */
    public static Activity activity;
    private PrivacyProtectionPopWindow privacyProtectionPopWindow;
    private VCodePopWindow codePopWindow;
    private DoctorInfo doctorInfo;
    /**
     * Finishes login only when UserInfoActivity, started by goSetMeData with request code 10001,
     * returns an intent whose "yes" extra equals "yes"; any other result, or no data, keeps this
     * screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode && data != null) {
            if ("yes".equals(data.getStringExtra("yes"))) {
                finish();
            }
        }
    }

    /**
     * Base-class hook that inflates the layout, sets the title and background, records the static
     * instance and sets the analytics event id kept in umEventId.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        setShownTitle(R.string.login);
        setBaseBackgroundColor(getResources().getColor(R.color.logon_background));
        activity = this;
        setReceiverTag(false);
        umEventId = "01001";
    }

    /**
     * Renders both agreement labels as underlined links via Html.fromHtml; their taps are handled
     * in onClick.
     */
    @Override
    protected void findViews() {
        tv_agreement.setText(Html.fromHtml("《<u>浙里管医生端服务条款</u>》"));
        tv_agreement2.setText(Html.fromHtml("《<u>隐私保护条款</u>》"));
    }

    /**
     * Routes the clickable views to onClick and wires the listeners that recompute the login
     * button state whenever the mode, the agreement box or any input changes.
     */
    @Override
    protected void addListener() {
        tv_code.setOnClickListener(this);
        tv_voice_code.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_agreement2.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        ll_registered.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
        // Switching modes swaps the visible input block, and the voice-code and forgot-password
        // entries that belong to it, then re-evaluates the button with the field of the newly
        // chosen mode.
        mlrg_root.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_phone:
                        ll_password_login.setVisibility(View.GONE);
                        tv_forgot_password.setVisibility(View.GONE);
                        ll_phone_login.setVisibility(View.VISIBLE);
                        tv_voice_code.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_password:
                        ll_phone_login.setVisibility(View.GONE);
                        tv_voice_code.setVisibility(View.GONE);
                        ll_password_login.setVisibility(View.VISIBLE);
                        tv_forgot_password.setVisibility(View.VISIBLE);
                        break;
                }
                // The button state must be recomputed here because the credential field that
                // matters changes with the mode even though no text was edited.
                String phone = et_iphone.getText().toString();
                String code = rb_phone.isChecked() ? et_code.getText().toString() : et_password.getText().toString();
                checkLogin(phone, code);
            }
        });
        // Ticking or unticking the agreement box alone can enable or disable login, because
        // checkLogin(String, String) requires it to be checked.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone = et_iphone.getText().toString();
                String code = rb_phone.isChecked() ? et_code.getText().toString() : et_password.getText().toString();
                checkLogin(phone, code);
            }
        });
        // The clear icon shows only while the field has focus and holds text, so leaving a filled
        // field hides it.
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StrUtils.isEmpty(et_iphone.getText())) {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        // After each edit, recomputes the button state using the code or the password depending on
        // the checked mode, and shows the clear icon only when the number is non-empty.
        et_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_iphone.getText().toString();
                String code = rb_phone.isChecked() ? et_code.getText().toString() : et_password.getText().toString();
                checkLogin(phone, code);

                if (StrUtils.isEmpty(phone)) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StrUtils.isEmpty(et_code.getText())) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });
        // Passes the SMS code field to the button check and toggles its clear icon on emptiness.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                checkLogin(phone, code);

                if (StrUtils.isEmpty(code)) {
                    iv_delete_code.setVisibility(View.GONE);
                } else {
                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !StrUtils.isEmpty(et_password.getText())) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.GONE);
                }
            }
        });
        // Passes the password field to the button check and toggles its clear icon on emptiness.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_iphone.getText().toString();
                String code = et_password.getText().toString();
                checkLogin(phone, code);

                if (StrUtils.isEmpty(code)) {
                    iv_delete_password.setVisibility(View.GONE);
                } else {
                    iv_delete_password.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lets the keyboard's Done action run the full checkLogin() flow, but only when the
        // agreement is checked, matching the gate on the button. Returning false leaves the action
        // unconsumed, so the default IME handling still happens.
        TextView.OnEditorActionListener editorActionListener=new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE && cb_agreement.isChecked()){
                    checkLogin();
                }
                return false;
            }
        };
        et_password.setOnEditorActionListener(editorActionListener);
        et_code.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Cheap gate for the login button: it is enabled only when the phone and credential strings
     * are both non-empty and the agreement is checked. For example, with a phone typed but an
     * empty password, the button stays disabled. Format checks such as mobile number and password
     * rules are left to checkLogin().
     */
    private void checkLogin(String phone, String code) {
        if (StrUtils.isEmpty(phone) || StrUtils.isEmpty(code) || !cb_agreement.isChecked()) {
            bt_login.setEnabled(false);
        } else {
            bt_login.setEnabled(true);
            bt_login.setClickable(true);
        }
    }

    /**
     * Hides the base title bar by shrinking rl_title to 4 px and hiding ll_title_root, applies the
     * status bar color, fills the inputs, starts in password mode, then schedules the privacy
     * popup and runs the version check.
     */
    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        // Asks for the phone-state permission. The callback ignores the grant result, so login
        // proceeds whether or not it is granted.
        new RxPermissions(mActivity).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
            }
        });
        rl_title.getLayoutParams().height = 4;
        ll_title_root.setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarColor(R.color.state_bar_color).fitsSystemWindows(true).init();
        initEdit();
        rb_password.setChecked(true);
        showPrivacyProtection();
        checkVersion();
    }

    /**
     * Applies DisplayUtil.spaceFiltering to the phone field with 11 and to the code field with 5.
     * It then pre-fills the phone from "userAccount", which login() writes after a successful
     * sign-in.
     */
    private void initEdit() {
        DisplayUtil.spaceFiltering(et_iphone, 11);
        DisplayUtil.spaceFiltering(et_code, 5);
        String userAccount = spUtil.getValue("userAccount", String.class);
        if (!StrUtils.isEmpty(userAccount)) {
            et_iphone.setText(userAccount);
        }
    }

    /**
     * Waits 500 ms after posting on the root view, then shows the privacy popup centered, unless
     * the "isShowedPrivacyProtection" flag is set. The popup is created once and reused. Nothing
     * is scheduled if ll_root_base is null.
     */
    private void showPrivacyProtection() {
        if (null != ll_root_base) {
            ll_root_base.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!spUtil.getValue("isShowedPrivacyProtection", Boolean.class)) {
                        if (null == privacyProtectionPopWindow) {
                            privacyProtectionPopWindow = new PrivacyProtectionPopWindow(mActivity);
                        }
                        privacyProtectionPopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in addListener; both code requests validate the phone
        // number first and return early with a toast when it is empty or not a mobile number.
        switch (v.getId()) {
            case R.id.tv_code:
                // Fixes the button's width at its current size, so later text such as "59 s" or
                // "重新获取" does not resize it.
                tv_code.setWidth(tv_code.getWidth());
                if (StrUtils.isEmpty(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.phone_num_empty);
                    return;
                } else if (!RegexUtil.isMobile(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.please_sure_phone_num);
                    return;
                }
                getCode();
                break;
            case R.id.tv_voice_code:
                if (StrUtils.isEmpty(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.phone_num_empty);
                    return;
                } else if (!RegexUtil.isMobile(et_iphone.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.please_sure_phone_num);
                    return;
                }
                getVoiceCode();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.app.example/ZLGDoctorAgreement.html")
                        .putExtra("title", "浙里管医生端服务条款"));
                break;
            case R.id.tv_agreement2:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "https://cdn.app.example/ZLGPrivacyClause.html")
                        .putExtra("title", "隐私保护条款"));
                break;
            // The button runs the full validation rather than login() directly, so the toasts
            // explain any rejected input.
            case R.id.bt_login:
                checkLogin();
                break;
            case R.id.iv_delete_phone:
                et_iphone.setText("");
                break;
            case R.id.iv_delete_code:
                et_code.setText("");
                break;
            case R.id.iv_delete_password:
                et_password.setText("");
                break;
            // Registration and password reset both open RegisterActivity, told apart by the
            // pageType extra: 0 for registration, 1 for reset.
            case R.id.ll_registered:
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("pageType", 0));
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("pageType", 1));
                break;
        }
    }

    /**
     * Hides the keyboard, then checks the trimmed phone (non-empty, then mobile format) and the
     * field of the current mode. In code mode the code only has to be non-empty. In password mode
     * it must be non-empty and pass RegexUtil.isValidPassword. login() is reached only when all
     * checks pass; each failure shows its own toast and stops.
     */
    private void checkLogin() {
        DisplayUtil.hideInputMethod(this);
        if (StrUtils.isEmpty(et_iphone.getText().toString().trim())) {
            DisplayUtil.showToast(R.string.phone_num_empty);
            return;
        } else if (!RegexUtil.isMobile(et_iphone.getText().toString().trim())) {
            DisplayUtil.showToast(R.string.please_sure_phone_num);
            return;
        } else if (rb_phone.isChecked()) {
            if (StrUtils.isEmpty(et_code.getText().toString())) {
                DisplayUtil.showToast(R.string.please_sure_code);
                return;
            }
        } else {
            if (StrUtils.isEmpty(et_password.getText().toString())) {
                DisplayUtil.showToast("密码不能为空");
                return;
            } else if (!RegexUtil.isValidPassword(et_password.getText().toString())) {
                DisplayUtil.showToast("密码请输入6-16位数字、字母组合");
                return;
            }
        }
        login();
    }

    /**
     * 登录操作
     */
    private void login() {
        // Disabled for the length of the request and re-enabled in onFinallyCall, so repeated taps
        // don't send duplicate logins.
        bt_login.setEnabled(false);
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("phone", et_iphone.getText().toString().trim());
        // "type" tells the server which credential "code" carries: "0" sends the raw SMS code, "1"
        // sends the password hashed with MD5Util.getThreeMD5, so the plain password never goes
        // into the request. Each branch also logs its own analytics event.
        if (rb_phone.isChecked()) {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_00002");
            requestBodyMap.put("type", "0");
            requestBodyMap.put("code", et_code.getText().toString().trim());
        } else {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_00003");
            requestBodyMap.put("type", "1");
            requestBodyMap.put("code", MD5Util.getThreeMD5(et_password.getText().toString().trim()));
        }
        new OkHttpUtil(this, ConstantURLs.LOGIN, requestBodyMap, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // A response without a "data" object shows nothing and leaves the user on this
                // screen; only the failure callback and a false from saveLoginInfo produce a
                // toast.
                JSONObject dataObject = result.optJSONObject("data");
                if (null != dataObject) {
                    if (LoginUtil.saveLoginInfo(sharedPreferencesUtil, dataObject)) {
                        spUtil.setValue("userAccount", et_iphone.getText().toString().trim());
                        // isSetPass defaults to 0 when absent, which sends doNext to
                        // SetPasswordActivity. Both credential fields are cleared before moving
                        // on, so returning to this screen shows no stale code or password.
                        int isSetPass = dataObject.optInt("isSetPass", 0);
                        sharedPreferencesUtil.setValue("isSetPass", isSetPass);
                        et_code.setText("");
                        et_password.setText("");
                        doNext(isSetPass);
                    } else {
                        DisplayUtil.showToast("登录失败");
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.login_falie);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                if (null != bt_login) {
                    bt_login.setEnabled(true);
                }
            }
        }).postCloud();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The code button stays disabled from the request until the countdown ends or an error
        // re-enables it. The phone is encrypted with DesUtil before sending.
        tv_code.setEnabled(false);
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("cellphone", DesUtil.encryptDES(et_iphone.getText().toString().trim()));
        new OkHttpUtil(this, ConstantURLs.GET_CODE, requestBodyMap, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Status 1 starts the countdown. Any other status maps the "error" code to a toast
                // and restores the button with "重新获取"; unknown codes fall back to the generic busy
                // message.
                if (1 == result.optInt("status")) {
                    countDown();
                } else {
                    String message;
                    String errorCode = result.optString("error");
                    if (TextUtils.equals("1000", errorCode)) {
                        message = "手机号码不能为空";
                    } else if (TextUtils.equals("1034", errorCode)) {
                        message = "一分钟只能发送一次,发送过于频繁";
                    } else if (TextUtils.equals("1111", errorCode)) {
                        message = "一小时只能发送二次,发送过于频繁";
                    } else if (TextUtils.equals("1888", errorCode)) {
                        message = "图片验证码无效（需要重新刷新验证码）";
                    } else if (TextUtils.equals("1889", errorCode)) {
                        // For error "1889", instead of a toast, opens the image-code popup,
                        // created once and reused. It is given the current phone each time, and
                        // its succeed callback starts the same countdown. The message is set empty
                        // so no toast is shown.
                        if(codePopWindow==null) {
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
                        message = "";
                    } else if (TextUtils.equals("9999", errorCode)) {
                        message = "系统繁忙,请稍候重试";
                    } else {
                        message = "系统繁忙,请稍候重试";
                    }
                    if (!TextUtils.isEmpty(message)) {
                        DisplayUtil.showToast(message);
                    }
                    tv_code.setEnabled(true);
                    tv_code.setText("重新获取");
                }
            }

            // Ticks through a single Handler, first at 0 ms and then every 1000 ms, while time >
            // 1. Starting from 60 the label reads "59 s" down to "1 s". On the next tick time is
            // 1, so the label becomes "重新获取", time resets to 60 and the button is enabled again. A
            // tick that finds the activity finishing stops without rescheduling.
            private void countDown() {
                tv_code.setEnabled(false);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LoginActivity.this.isFinishing()) {
                            return;
                        }
                        if (time > 1) {
                            time--;
                            tv_code.setText(time + " s");
                            handler.postDelayed(this, 1000);
                        } else {
                            tv_code.setText("重新获取");
                            time = 60;
                            tv_code.setEnabled(true);
                        }
                    }
                }, 0);
            }

            // A transport failure restores the button right away, with no countdown and no toast.
            @Override
            public void onLoadFailure(String result) {
                tv_code.setText("重新获取");
                tv_code.setEnabled(true);
            }
        }).post();
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceCode() {
        // Requests a voice-call code with the DES-encrypted phone. Unlike getCode it does not
        // disable any button or start a countdown. A status other than 1, or a request failure,
        // shows the same failure toast. Success shows an informational dialog whose button does
        // nothing beyond closing it.
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("cellphone", DesUtil.encryptDES(et_iphone.getText().toString().trim()));
        new OkHttpUtil(this, ConstantURLs.GET_VOICE_CODE, requestBodyMap, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 != result.optInt("status")) {
                    DisplayUtil.showToast("语音验证码回拨失败");
                    return;
                }
                DisplayUtil.showIOSAlertDialog(mContext,
                        "语音验证码",
                        "我们将通过电话方式告知您\n验证码，请注意接听",
                        "我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast("语音验证码回拨失败");
            }
        }).post();
    }

    /**
     * isSetPass 1 means a password exists. In that case a stored "fgDefault" other than -1 becomes
     * "cdStru" and the flow skips the view-list request, while -1 fetches the list first. Any
     * other value sends the user to SetPasswordActivity, and this screen stays open.
     */
    private void doNext(int isSetPass) {
        if (isSetPass == 1) {
            int fgDefault = sharedPreferencesUtil.getValue("fgDefault", Integer.class);
            if (fgDefault != -1) {
                sharedPreferencesUtil.setValue("cdStru", fgDefault);
                goSetMeData();
            } else {
                getDataList();
            }
        } else {
            startActivity(new Intent(this, SetPasswordActivity.class));
        }
    }

    /**
     * An empty saved "hospital" sends the user to the profile screen for result 10001, which
     * onActivityResult uses to decide whether to finish. Otherwise MainActivity opens and this
     * screen finishes.
     */
    private void goSetMeData() {
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (StrUtils.isEmpty(hospital)) {
            startActivityForResult(new Intent(mContext, UserInfoActivity.class).putExtra("isWho", "login"), 10001);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    /**
     * 获取顶部切换数据列表
     */
    private void getDataList() {
        // A missing "yltBasicsId" is sent as an empty idDoctor rather than being left out.
        String idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("idDoctor", StrUtils.isEmpty(idDoctor) ? "" : idDoctor);
        new OkHttpUtil(mContext, ConstantURLs.GET_TEAM_VIEW_LIST, requestBodyMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                String dataString = result.optString("data");
                if (!StrUtils.isEmpty(dataString)) {
                    // From a non-empty list, picks "cdStru" as follows: the first entry flagged
                    // fgDefault "1" wins and is also saved as "fgDefault" for later logins. A
                    // single-entry list uses its only entry even when it is not flagged. Several
                    // entries with none flagged open SwitchViewActivity with the whole list and
                    // finish this screen. For example, entries with cdStru "2" and "3", where "3"
                    // is flagged, store 3 in both keys. Integer.parseInt throws on a non-numeric
                    // cdStru.
                    List<SwitchView> switchViewList = GsonUtil.getGson().fromJson(dataString, new TypeToken<List<SwitchView>>() { }.getType());
                    if (null != switchViewList && switchViewList.size() > 0) {
                        // Set to 1 first, as the value left in place if the loop exits through the
                        // SwitchViewActivity branch.
                        sharedPreferencesUtil.setValue("cdStru", 1);
                        for (SwitchView switchView : switchViewList) {
                            if ("1".equals(switchView.getFgDefault())) {
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                sharedPreferencesUtil.setValue("fgDefault", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            } else if (switchViewList.size() == 1) {
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            }
                        }
                        startActivity(new Intent(mContext, SwitchViewActivity.class)
                                .putParcelableArrayListExtra("switchViewList", (ArrayList<? extends Parcelable>) switchViewList));
                        finish();
                        return;
                    }
                }
                // Missing, empty or unparseable-to-empty data falls back to "cdStru" 1, the same
                // as a failed request below.
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }

            @Override
            public void onLoadFailure(String result) {
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }
        }).getCloud();
    }

    /**
     * Clears the static reference before the base teardown, so nothing outside keeps this
     * destroyed instance reachable.
     */
    @Override
    protected void onDestroy() {
        activity=null;
        super.onDestroy();
    }

    /**
     * When an existing instance is brought back with a new intent, makes the root layout visible
     * again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        rl_root.setVisibility(View.VISIBLE);
    }

}
