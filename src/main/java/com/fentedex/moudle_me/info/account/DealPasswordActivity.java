/*
 * Sets the transaction password in two stages on one screen. First an SMS code is requested on
 * load and can be resent; the entered code goes to DealPasswordPresenter.checkCode. updateNextStep
 * then swaps the code section for the password section. The password is typed twice on a keypad
 * grid that the presenter binds to PayPsdInputView. Matching entries are submitted, and
 * finishActivity closes the screen and posts SET_DEAL_PWD_SUCCESS. isSecondInput and firstPsdStr
 * carry the first entry between the input callback and onBackPressed.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.common.widget.pay.OnInputFinished;
import com.fentedex.common.widget.pay.PayPsdInputView;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.account.presenter.DealPasswordPresenter;
import com.fentedex.moudle_me.info.account.view.IDealPasswordView;

/**
 * 交易密码
 */
public class DealPasswordActivity extends BaseActivity implements IDealPasswordView {

    /**
     * The generated injector fills this from the intent's "title" extra by assigning the field
     * directly, so the field cannot be private.
     */
    @Autowired
    String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_pwd_layout;
    }

    private DealPasswordPresenter dealPasswordPresenter;
    private LinearLayout llRoot;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llAviliablePhone;
    private TextView tvPhone;
    private EditText etCode;
    private ImageView ivDeleteCode;
    private TextView tvCode;
    private Button btnNext;
    private RelativeLayout rlPassord;
    private TextView tvPasswrod;
    private PayPsdInputView inputView;
    private CustomGridView mGridView;


    @Override
    public void initView(Bundle savedInstanceState) {
        llRoot = findViewById(R.id.ll_root);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.custom_title);
        llAviliablePhone = findViewById(R.id.ll_aviliable_phone);
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        ivDeleteCode = findViewById(R.id.iv_delete_code);
        tvCode = findViewById(R.id.tv_code);
        btnNext = findViewById(R.id.btn_next);
        rlPassord = findViewById(R.id.rl_password);
        tvPasswrod = findViewById(R.id.tv_passwrod);
        inputView = findViewById(R.id.input_view);
        mGridView = findViewById(R.id.grid_keyboard);

        // Created here rather than in loadData because setListener uses the presenter without a
        // null check.
        dealPasswordPresenter = new DealPasswordPresenter(this, llRoot, this);
        dealPasswordPresenter.setAdapter(mGridView, inputView);
    }

    @Override
    public void setListener() {
        tvCode.setOnClickListener(this);
        ivDeleteCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Blank or space-only input hides the clear icon and disables Next; any other text
                // shows and enables both.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivDeleteCode.setVisibility(View.GONE);
                    btnNext.setEnabled(false);
                } else {
                    ivDeleteCode.setVisibility(View.VISIBLE);
                    btnNext.setEnabled(true);
                }

            }
        });

        dealPasswordPresenter.setOnInputFinished(new OnInputFinished() {
            @Override
            public void inputFinished(String psd) {
                // The first entry is stored, the display is cleared and the prompt changes; the
                // second entry must match it exactly. Example: "123456" then "123456" submits
                // through dealPassword. "123456" then "654321" shows an error toast and stays in
                // the second stage, still compared against the first entry.
                if (isSecondInput) {
                    if (TextUtils.equals(firstPsdStr, psd)) {
                        showDialog();
                        dealPasswordPresenter.dealPassword(psd);
                    } else {
                        showToast(getString(R.string.gxy_jzgx_error_deal_pwd));
                    }
                } else {
                    firstPsdStr = psd;
                    isSecondInput = true;
                    inputView.cleanPsd();
                    tvPasswrod.setText(getString(R.string.gxy_jzgx_hint_set_transaction_pwd_again));
                }
            }
        });
    }

    @Override
    public void loadData() {
        // This is null when the launching intent carried no title extra.
        tvTitle.setText(title);
        hiddenTitleBar();
        if (dealPasswordPresenter != null) {
            showDelayCloseDialog();
            // The code is requested as soon as the screen loads, so the user does not have to
            // press resend first.
            dealPasswordPresenter.getCode("");
        }

        AppUtils.mobclickAgent("hmtc_ysapp_18007");
    }


    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.iv_delete_code) {
            etCode.setText("");
        } else if (id == R.id.tv_code) {
            if (dealPasswordPresenter != null) {
                showDialog();
                dealPasswordPresenter.getCode("");
            }
        } else if (id == R.id.btn_next) {
            // The keyboard is closed and the dialog shown before the code check starts. The code
            // is sent trimmed.
            hideKeyboard();
            showDialog();
            if (dealPasswordPresenter != null) {
                String code = etCode.getText().toString().trim();
                dealPasswordPresenter.checkCode(code);
            }
        } else if (id == R.id.rl_back) {
            onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dealPasswordPresenter != null) {
            // disposable is called before the view is detached from the presenter.
            dealPasswordPresenter.disposable();
            dealPasswordPresenter.onDetachedView();
        }
    }

    /**
     * The presenter calls this through IDealPasswordView. The success event is posted right after
     * finish is requested.
     */
    @Override
    public void finishActivity() {
        finish();
        EventBusUtils.post(new MessageEvent<>(EventType.SET_DEAL_PWD_SUCCESS));
    }

    @Override
    public void updateNum(Long time) {
        // Countdown label: a time of 59 shows as "59" followed by the resend text.
        tvCode.setText(time + getString(R.string.gxy_jzgx_resend));
    }

    @Override
    public void resetStatus(boolean isEnable) {
        // While disabled, the text is left to updateNum; once enabled, it switches to the
        // reacquire label.
        tvCode.setEnabled(isEnable);
        if (isEnable) {
            tvCode.setText(R.string.gxy_jzgx_reacquire);
        }
    }

    @Override
    public void updateCode(int state) {
        // State 0 shows the SMS error text. Any other value shows the description formatted with
        // the stored phone number.
        if (state == 0) {
            tvPhone.setText(getString(R.string.gxy_jzgx_sms_code_error));
        } else {
            String phoneRg = SharedPreferenceUtils.getString(Globe.SP_PHONERG, "");
            tvPhone.setText(String.format(getString(R.string.gxy_jzgx_sms_code_desc), phoneRg));
        }
    }

    @Override
    public void updateNextStep() {
        llAviliablePhone.setVisibility(View.GONE);
        rlPassord.setVisibility(View.VISIBLE);
    }

    private boolean isSecondInput = false;
    private String firstPsdStr;

    /**
     * In the second stage, back returns to the first entry instead of leaving: the pad is cleared
     * and the first prompt restored. firstPsdStr is kept, but the next first entry overwrites it.
     */
    @Override
    public void onBackPressed() {
        if (isSecondInput) {
            inputView.cleanPsd();
            isSecondInput = false;
            tvPasswrod.setText(getString(R.string.gxy_jzgx_hint_set_transaction_pwd));
        } else {
            finish();
        }
    }
}
