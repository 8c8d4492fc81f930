/*
 * Collects a cardholder name, a bank and a card number, and passes them to BindCardPresenter to be
 * checked and bound. The bank is not typed in. Tapping the bank row opens AccountBankActivity,
 * whose SELECT_ACCOUNT_BANK event arrives in onReceiveEvent and sets both vo and the bank label.
 * The name comes from the stored "nmEmp" value when there is one, and the field is then locked.
 * Back is guarded, so a partly filled form asks before its input is discarded.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.pay.NumSpaceTextWatcher;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankVo;
import com.fentedex.moudle_me.info.account.presenter.BindCardPresenter;
import com.fentedex.moudle_me.info.account.view.IBindCardView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定银行卡
 */
public class BindCardActivity extends BaseActivity implements IBindCardView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_layout;
    }

    private BindCardPresenter bindCardPresenter;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etName;
    private ImageView ivName;
    private LinearLayout llBank;
    private TextView tvBank;
    private EditText etBankNum;
    private Button btnSave;
    /**
     * Stays null until a bank is chosen from the list, and is passed to the presenter as it is.
     */
    private BankVo vo;
    private String userName;
    private String cardName;
    private String cardNum;

    @Override
    public void initView(Bundle savedInstanceState) {
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.custom_title);
        etName = findViewById(R.id.et_name);
        ivName = findViewById(R.id.iv_name);
        llBank = findViewById(R.id.ll_bank);
        tvBank = findViewById(R.id.tv_bank);
        etBankNum = findViewById(R.id.et_bank_num);
        btnSave = findViewById(R.id.btn_save);
    }

    @Override
    public void setListener() {
        ivName.setOnClickListener(this);
        llBank.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        // Groups the card number as it is typed. updateBtnStates strips the spaces again before
        // sending.
        NumSpaceTextWatcher watcher = new NumSpaceTextWatcher(etBankNum, 4, null);
        etBankNum.addTextChangedListener(watcher);
    }

    @Override
    public void loadData() {
        tvTitle.setText(getString(R.string.gxy_jzgx_add_bankcard));
        hiddenTitleBar();
        bindCardPresenter = new BindCardPresenter(this, this);
        // When a saved name exists, the field is filled and disabled so the stored name is used as
        // it is. An empty value leaves the field editable.
        String nmEmp = SharedPreferenceUtils.getString("nmEmp", "");
        if (TextUtils.isEmpty(nmEmp)) {
            etName.setEnabled(true);
        } else {
            etName.setEnabled(false);
            etName.setText(nmEmp);
        }
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.iv_name) {
            if (bindCardPresenter != null) {
                bindCardPresenter.initBindDialog();
            }
        } else if (id == R.id.ll_bank) {
            MeIntent.openAccountBankActivity();
        } else if (id == R.id.btn_save) {
            updateBtnStates();
        } else if (id == R.id.rl_back) {
            onBackPressed();
        }
    }

    /**
     * Reads the three fields and hands them to the presenter's updateNullState together with vo.
     * The card number loses all its spaces, so "6222 0212 3456" is sent as "622202123456".
     */
    private void updateBtnStates() {
        userName = etName.getText().toString().trim();
        cardName = tvBank.getText().toString().trim();
        cardNum = etBankNum.getText().toString().trim().replaceAll(" ", "");

        if (bindCardPresenter != null) {
            bindCardPresenter.updateNullState(vo, userName, cardName, cardNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindCardPresenter != null) {
            bindCardPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent updateEvent) {
        // Only the bank selection event is handled; other event types are ignored. A null payload
        // sets vo to null but leaves the previous label showing.
        if (updateEvent.getType() == EventType.SELECT_ACCOUNT_BANK) {
            vo = (BankVo) updateEvent.getMsg();
            if (vo != null) {
                tvBank.setText(vo.getName());
            }
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void show() {
        showDialog();
    }

    @Override
    public void diss() {
        dismissDialog();
    }

    /**
     * The presenter calls this through IBindCardView to close the screen.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * The name only counts as entered input while its field is editable, because a locked field
     * always holds the stored name. Example: a locked name, no bank and an empty number finishes
     * at once. Any chosen bank or typed digits opens the give-up dialog instead.
     */
    @Override
    public void onBackPressed() {

        boolean enabled = etName.isEnabled();

        String name = etName.getText().toString().trim();
        String bank = tvBank.getText().toString().trim();
        String num = etBankNum.getText().toString().trim();

        if (enabled) {
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(bank) && TextUtils.isEmpty(num)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(bank) && TextUtils.isEmpty(num)) {
                finish();
                return;
            }
        }

        if (bindCardPresenter != null) {
            bindCardPresenter.initGiveupDialog();
        }
    }
}
