/*
 * Drives a phone-number registration screen: phone, SMS-code and password inputs, each with a
 * clear icon, plus an agreement checkbox gate a register button. Tapping the code button checks
 * the phone and asks the server to send an SMS. One particular reply string opens an image-captcha
 * popup whose entered code re-sends that request; any other successful reply starts a 60-second
 * resend countdown. Tapping register re-checks every field, DES-encrypts the password and hands
 * the form to RegistPresenter, which reports back through registerResult, updateErrorState and
 * toLogin. On success the phone number is posted as a REGIST_SUCCESS event and the screen closes.
 */
package com.fentedex.moudle_login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.sms.SmsCode;
import com.fentedex.common.http.sms.VCode;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.dialog.VCodePopWindow;
import com.fentedex.moudle_login.presenter.RegistPresenter;
import com.fentedex.moudle_login.view.IRegisterView;
import com.jzgx.http.helper.RxPartMapUtils;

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

public class RegisterActivity extends BaseActivity implements IRegisterView {

    private EditText et_iphone;
    private EditText et_code;
    private EditText et_password;
    private Button bt_login;

    private ImageView iv_delete_phone;
    private ImageView iv_delete_code;
    private ImageView iv_delete_password;
    private CheckBox cb_agreement;
    private TextView tv_code;
    /**
     * Created in loadData, so it is null before then; onDestroy checks for null before detaching
     * it.
     */
    private RegistPresenter registPresenter;
    private RelativeLayout rl_root;

    /**
     * Created lazily the first time the server asks for an image captcha, then reused for later
     * requests; getVcode only refreshes it when it already exists.
     */
    private VCodePopWindow codePopWindow;
    private TextView tvAgreements;
    private ImageView ivLogo;
    /**
     * Source of the resend countdown built in getCaptcha; it emits one tick per second starting at
     * once.
     */
    private Observable<Long> mObservable;
    /**
     * Subscription handle of the running countdown, kept so onDestroy can stop it before the views
     * it updates are gone.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        iv_delete_phone = (ImageView) findViewById(R.id.iv_delete_phone);
        iv_delete_code = (ImageView) findViewById(R.id.iv_delete_code);
        iv_delete_password = (ImageView) findViewById(R.id.iv_delete_password);
        et_iphone = (EditText) findViewById(R.id.et_iphone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_login = (Button) findViewById(R.id.bt_login);
        cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
        tvAgreements = (TextView) findViewById(R.id.tvAgreements);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        // v_line is not declared in this class, so it comes from BaseActivity; it is hidden on
        // this page.
        v_line.setVisibility(View.GONE);
    }


    @Override
    public void setListener() {

        tv_code.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);

        // Re-evaluates the register button whenever the agreement box toggles. Note that
        // checkRegister does not look at the checkbox itself, so the box is only enforced in
        // onClick.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone = et_iphone.getText().toString();
                String vcode = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, vcode, password);
            }
        });
        //输入框聚焦监听
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field is focused and non-empty, so moving
                // focus away hides it even when text remains.
                if (hasFocus && !TextUtils.isEmpty(et_iphone.getText())) {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        //手机号输入框监听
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
                String vcode = et_code.getText().toString();
                String password = et_password.getText().toString();
                // Every field change runs checkRegister with all three current values, not just
                // this field's, so the button state always reflects the whole form.
                checkRegister(phone, vcode, password);
                // Unlike the focus listener, this shows the icon whenever there is text, even if
                // the field is not focused.
                if (TextUtils.isEmpty(phone)) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });

        //输入框聚焦监听
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_code.getText())) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });
        //验证码输入变换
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
                String vcode = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, vcode, password);
                if (TextUtils.isEmpty(vcode)) {
                    iv_delete_code.setVisibility(View.GONE);
                } else {
                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });

        //输入框聚焦监听
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password.getText())) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.GONE);
                }
            }
        });
        //密码输入框监听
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
                String vcode = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, vcode, password);
                if (TextUtils.isEmpty(password)) {
                    iv_delete_password.setVisibility(View.GONE);
                } else {
                    iv_delete_password.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        StatuBarUtils.barActivity(this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        setPageTitle(getString(R.string.gxy_jzgx_register));
        ivLogo.setImageResource(ProjectConfig.getLesseeLogo());
        SpanUtils.agreement(this, ProjectConfig.getAgreement(), getString(R.string.gxy_jzgx_protection_clause), tvAgreements);
        registPresenter = new RegistPresenter(this);

    }


    /**
     * Only a first gate that enables the button; onClick repeats and tightens these checks. The
     * length test here uses the untrimmed password, so "1234567 " (eight chars with a trailing
     * space) enables the button but fails the trimmed length check on click.
     */
    private void checkRegister(String phone, String vcode, String password) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(password) && password.length() >= 8) {
            bt_login.setEnabled(true);
            bt_login.setClickable(true);
        } else {
            bt_login.setEnabled(false);
        }
    }

    /**
     * Fetches a fresh captcha image for the popup. The response body is passed to
     * VCodePopWindow.refresh, and on error the server message is toasted.
     */
    private void getVcode() {
        showDialog();
        String phone = et_iphone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpReqHelper.vCode(this, map, new VCode() {
            @Override
            public void onError(String error, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(ResponseBody data) {
                dismissDialog();
                if (codePopWindow != null)
                    codePopWindow.refresh(data);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that OneClickUtils reports as too fast, so a double tap cannot start two
        // SMS or register requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_delete_phone) {// 删除手机号码
            et_iphone.setText("");

        } else if (i == R.id.iv_delete_code) {// 删除验证码
            et_code.setText("");

        } else if (i == R.id.iv_delete_password) {// 删除密码
            et_password.setText("");

        } else if (i == R.id.tv_code) {//获取验证码
            // Fixes the button width at its current measured size so the changing countdown text
            // does not make it resize.
            tv_code.setWidth(tv_code.getWidth());
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.gxy_jzgx_phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                showToast(R.string.gxy_jzgx_please_sure_phone_num);
                return;
            }
            try {
                // The first SMS request carries an empty image code; the popup's succeed callback
                // calls getCode again with the code the user typed.
                getCode("");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (i == R.id.bt_login) {// 注册
            // Checks run in a fixed order and stop at the first failure with its own toast: empty
            // phone, phone format, empty code, empty password, length under 8, password rule, then
            // the agreement box.
            KeyBoardUtils.hideKeyboard(this);
            String account = et_iphone.getText().toString().trim();

            if (TextUtils.isEmpty(account)) {
                showToast(R.string.gxy_jzgx_phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(account)) {
                showToast(R.string.gxy_jzgx_please_sure_phone_num);
                return;
            }

            if (TextUtils.isEmpty(et_code.getText().toString())) {
                showToast(R.string.gxy_jzgx_please_sure_code);
                return;
            }
            String pwd = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast(R.string.gxy_jzgx_hint_input_password);
                return;
            }
            if (pwd.length() < 8) {
                showToast(R.string.gxy_jzgx_pwd_right_notice);
                return;
            }
            // Length and rule failures share one message, so a 10-character password that fails
            // isValidPassword shows the same toast as a short one.
            if (!AppUtils.isValidPassword(pwd)) {
                showToast(R.string.gxy_jzgx_pwd_right_notice);
                return;
            }

            if (!cb_agreement.isChecked()) {
                showToast(R.string.gxy_jzgx_check_agreement);
                return;
            }

            try {
                register();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    private void register() throws Exception {
        showDialog();
        // Disabled here so a second tap cannot submit twice; updateErrorState turns it back on,
        // and registerResult also goes through it on success.
        bt_login.setEnabled(false);

        Map<String, String> map = new HashMap<>();

        map.put("account", et_iphone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        // Only the password is encrypted before sending. The account and code go as plain trimmed
        // text.
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        // Fixed value sent with every registration, regardless of the checkbox state.
        map.put("userProteCD", "A003,A004");
        // The string map is converted to request bodies by RxPartMapUtils; the outcome comes back
        // asynchronously through the IRegisterView methods below.
        registPresenter.register(this, RxPartMapUtils.toRequestBodyOfMap(map));
    }

    /**
     * 发送验证码
     */
    private void getCode(String vcode) throws Exception {
        showDialog();

        String phone = et_iphone.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("imgcode", vcode);
        HttpReqHelper.sendCode(this, map, new SmsCode() {
            @Override
            public void onSuccess(String count) {
                dismissDialog();
                // This exact reply string means the existing comment's case: instead of starting
                // the countdown, the code button is re-enabled and the captcha popup is shown
                // centred over rl_root.
                if (!TextUtils.isEmpty(count) && TextUtils.equals("0000000205", count)) {//需要图形验证码
                    tv_code.setEnabled(true);
                    tv_code.setText(R.string.gxy_jzgx_reacquire);
                    if (codePopWindow == null) {
                        codePopWindow = new VCodePopWindow(mContext);
                        // The listener is attached only once, when the popup is first built.
                        // succeed re-runs getCode with the typed image code, and vCode loads a new
                        // image through getVcode.
                        codePopWindow.setListener(new VCodePopWindow.SendListener() {
                            @Override
                            public void succeed(String vcode) throws Exception {
                                getCode(vcode);
                            }

                            @Override
                            public void vCode() {
                                getVcode();
                            }
                        });
                    }
                    // The phone number is refreshed on each showing, since the user may have
                    // edited it since the popup was built.
                    codePopWindow.setPhone(et_iphone.getText().toString().trim());
                    codePopWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                } else {
                    // Any other success closes an open popup and starts the countdown, which keeps
                    // the button disabled until it ends.
                    tv_code.setEnabled(false);
                    if (codePopWindow != null && codePopWindow.isShowing())
                        codePopWindow.dismiss();

                    getCaptcha();
                }
            }

            @Override
            public void onError(String error, String msg) {
                dismissDialog();
                showToast(msg);
                // On failure the button is re-enabled with the retry label, so the user can ask
                // again immediately.
                tv_code.setEnabled(true);
                if (codePopWindow != null && codePopWindow.isShowing())
                    codePopWindow.dismiss();
                tv_code.setText(R.string.gxy_jzgx_reacquire);
            }
        });
    }

    private void getCaptcha() {
        // interval with initial delay 0 emits 0, 1, 2 … one second apart, on a background
        // scheduler.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        // take(61) keeps ticks 0 to 60, and map turns them into 60 down to 0. So the label reads
        // "60…" at once and "0…" sixty seconds later, after which onComplete runs.
        mObservable.take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {


                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tv_code.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose it. A later countdown overwrites it with
                        // its own handle.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The remaining seconds are prefixed to the resend string, for example 45
                        // plus that string.
                        tv_code.setText(aLong + getString(R.string.gxy_jzgx_resend));
                    }

                    @Override
                    public void onError(Throwable e) {
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.gxy_jzgx_reacquire);
                    }

                    @Override
                    public void onComplete() {
                        // Once the count reaches zero, the button becomes tappable again with the
                        // retry label.
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.gxy_jzgx_reacquire);
                    }
                });
    }

    @Override
    public void registerResult() {
        updateErrorState("");
        toLogin(0);
    }

    @Override
    public void updateErrorState(String error) {
        // The null check covers a call arriving before initView has bound the button.
        if (bt_login != null)
            bt_login.setEnabled(true);
        dismissDialog();
        if (TextUtils.equals(error, "0105010043")) {
            String phone = et_iphone.getText().toString().trim();
            registPresenter.init2LoginDialog(RegisterActivity.this, phone);
        }
    }

    @Override
    public void toLogin(int i) {
        String phone = et_iphone.getText().toString().trim();
        if (i == 0) showToast(R.string.gxy_jzgx_regist_success);
        // Carries the trimmed phone number to whichever subscriber handles REGIST_SUCCESS before
        // this screen finishes.
        EventBusUtils.post(new MessageEvent<>(EventType.REGIST_SUCCESS, phone));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates views of a destroyed activity, and detaches the
        // presenter so late network results do not call back into this screen.
        if (mDisposable != null) mDisposable.dispose();
        if (registPresenter != null) registPresenter.onDetachedView();
    }
}
