/*
 * Lets the user withdraw account balance to a bank card. loadData parses the balance extra as
 * BalanceVo JSON, fills the balance and card rows, and builds a WithdrawalPresenter that is given
 * this activity as its IWithdrawalView. bankCardVo and balanceVo hold the state that click
 * handling reads. Events from the card-binding, card-selection and password screens change that
 * state in place. Confirm checks the card, the password flag and the amount, in that order, before
 * handing the request to the presenter.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.FileUtil;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.pay.AmountEditText;
import com.fentedex.common.widget.pay.AmountUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.fentedex.moudle_me.entity.BankVo;
import com.fentedex.moudle_me.info.account.presenter.WithdrawalPresenter;
import com.fentedex.moudle_me.info.account.view.IWithdrawalView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalActivity extends BaseActivity implements IWithdrawalView {

    /**
     * JSON text of a BalanceVo. Empty text or the literal "null" means no balance is known.
     */
    String balance;

    private ImageView ivBank;
    private TextView tvBank;
    private RelativeLayout layoutBank;
    private TextView tvAddCard;
    private LinearLayout llInstruction;
    private AmountEditText etMoney;
    private TextView tvMoreBalance;
    private TextView tvBalance;
    private TextView tvAll;
    private TextView tvNum;
    private Button btnConfirm;

    private WithdrawalPresenter withdrawalPresenter;
    /**
     * Target card for the withdrawal. It stays null until it comes from the balance data or an
     * event, and confirm stops while it is null.
     */
    private BankCardVo bankCardVo;
    private BalanceVo balanceVo;
    private List<BankVo> bankList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivBank = findViewById(R.id.iv_bank);
        tvBank = findViewById(R.id.tv_bank);
        layoutBank = findViewById(R.id.layout_bank);
        tvAddCard = findViewById(R.id.tv_add_card);
        llInstruction = findViewById(R.id.ll_instruction);
        etMoney = findViewById(R.id.et_money);
        tvMoreBalance = findViewById(R.id.tv_more_balance);
        tvBalance = findViewById(R.id.tv_balance);
        tvAll = findViewById(R.id.tv_all);
        tvNum = findViewById(R.id.tv_num);
        btnConfirm = findViewById(R.id.btn_confirm);

    }

    @Override
    public void setListener() {
        layoutBank.setOnClickListener(this);
        tvAddCard.setOnClickListener(this);
        llInstruction.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != withdrawalPresenter) {
                    withdrawalPresenter.parseAmountStatus(s.toString().trim());
                }

            }
        });

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_withdrawal));

        // When this is skipped, balanceVo stays null: the presenter receives null, initBankCard is
        // not run, and "withdraw all" does nothing.
        if (!TextUtils.equals(balance, "null") && !TextUtils.isEmpty(balance))
            balanceVo = GsonUtils.getInstance().formJson(balance, BalanceVo.class);


        // The presenter is built even without balance data, so the amount watcher still has
        // something to report to.
        withdrawalPresenter = new WithdrawalPresenter(this, this, balanceVo);
        if (null != balanceVo) {
            initBankCard();
        }

        show();
        withdrawalPresenter.withdrawlStatus();
        AppUtils.mobclickAgent("hmtc_ysapp_18005");

    }

    private void initBankCard() {
        if (null == balanceVo) {
            return;
        }
        // getBalance must be a plain decimal string; null or non-numeric text makes this
        // constructor throw before anything is shown.
        BigDecimal decimal =new BigDecimal(balanceVo.getBalance());

        String balance= AmountUtils.moneyFormat(decimal,2);
        String balanceStr = String.format(getString(R.string.gxy_jzgx_balance), balance);
        tvBalance.setText(balanceStr);

        bankCardVo = balanceVo.getAccountCard();
        if (null != bankCardVo) {
            layoutBank.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);

            String bankName = "";
            String code = bankCardVo.getCdBank();
            // The card's cdBank code is matched against the BankVo entries in the Bank.json asset,
            // and the matching entry's getImg gives a drawable name.
            String bankJson = FileUtil.getFromAssets(mContext, "Bank.json");
            bankList = GsonUtils.getInstance().formJson(bankJson, new TypeToken<List<BankVo>>() {
            }.getType());
            // The loop stops at the first equal code even if its image name is empty. With no
            // match, or a drawable id that is not positive, the icon stays as the layout set it.
            for (int i = 0; i < bankList.size(); i++) {
                BankVo bankVo = bankList.get(i);
                if (TextUtils.equals(code, bankVo.getCode())) {
                    bankName = bankVo.getImg();
                    if (!TextUtils.isEmpty(bankName)) {
                        int id = FileUtil.getFromDrawable(bankName);
                        if (id > 0) {
                            ivBank.setImageResource(id);
                        }
                    }
                    break;
                }
            }

            // The bank name and the card's tail number fill the template's two placeholders in
            // that order.
            String description = String.format(getString(R.string.gxy_jzgx_bank_desc), bankCardVo.getNmBank(), bankCardVo.getTailNoCard());
            tvBank.setText(description);
        } else {
            layoutBank.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.layout_bank) {
            //更换银行卡
            hideKeyboard();
            if (null != bankCardVo) {
                // Opens the card list with fromPage 1 and the current card number. A replacement
                // card is taken in by onReceiveEvent.
                MeIntent.openMyBankActivity(1, bankCardVo.getNoCard());
            }

        } else if (v.getId() == R.id.tv_add_card) {
            //去绑卡
            hideKeyboard();
            MeIntent.openBindCardActivity();
            AppUtils.mobclickAgent("hmtc_ysapp_18006");

        } else if (v.getId() == R.id.ll_instruction) {
            //提现说明
            hideKeyboard();
            if (null != withdrawalPresenter) {
                withdrawalPresenter.openWithdrawalInstruction();
            }


        } else if (v.getId() == R.id.tv_all) {
            //全部提现
            if (null != balanceVo) {
                // Setting the text fires the TextWatcher, so the presenter checks the full balance
                // just as if it had been typed.
                etMoney.setText(balanceVo.getBalance());
                etMoney.setSelection(etMoney.getText().toString().trim().length());
                etMoney.requestFocus();
            }
        } else if (v.getId() == R.id.btn_confirm) {
            //确认提现
            if (null == bankCardVo) {
                // Each failed check ends with a toast or a redirect, so WithdrawalPre is never
                // reached without a card or with an empty amount.
                showToast(R.string.gxy_jzgx_please_add_card);
                return;
            }
            //交易密码
            String transactionPassword = null != balanceVo ? balanceVo.getIsSetPswDrawa() : null;
            // Only the exact flag "0" sends the user to set a transaction password; null, empty or
            // any other value lets the withdrawal go on.
            if (!TextUtils.isEmpty(transactionPassword) && TextUtils.equals(transactionPassword, "0")) {
                MeIntent.openDealPasswordActivity(getString(R.string.gxy_jzgx_set_transaction_pwd));
                return;
            }
            String money = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                showToast(R.string.gxy_jzgx_withdrawal_amount);
                return;
            }
            if (null != withdrawalPresenter) {
                hideKeyboard();
                // parseWithdrawalTime runs before WithdrawalPre, which gets the card's account id
                // and the amount text exactly as trimmed.
                withdrawalPresenter.parseWithdrawalTime();
                withdrawalPresenter.WithdrawalPre(bankCardVo.getIdAccountCard(), money);

                AppUtils.mobclickAgent("hmtc_ysapp_18009");
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != withdrawalPresenter) {
            withdrawalPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == EventType.BIND_CARD_SUCCESS
                || messageEvent.getType() == EventType.SELECT_BANK_CARD) {
            // The event payload must be a BankCardVo. It replaces the current card outright, and
            // the card row is shown even if it was hidden for lack of a card.
            bankCardVo = (BankCardVo) messageEvent.getMsg();
            layoutBank.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);

            // Unlike initBankCard, the icon name comes straight from the card rather than from
            // Bank.json. If the name is empty or has no drawable, the previous icon stays.
            String bankName = bankCardVo.getImg();
            if (!TextUtils.isEmpty(bankName)) {
                int id = FileUtil.getFromDrawable(bankName);
                if (id > 0) {
                    ivBank.setImageResource(id);
                }
            }

            String description = String.format(getString(R.string.gxy_jzgx_bank_desc), bankCardVo.getNmBank(), bankCardVo.getTailNoCard());
            tvBank.setText(description);

        }else if(messageEvent.getType() == EventType.SET_DEAL_PWD_SUCCESS){

            //设置交易密码成功
            if(null!=balanceVo){
                // Only the in-memory flag changes, so the next confirm tap skips the password
                // redirect.
                balanceVo.setIsSetPswDrawa("1");
            }

        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void updateTvNum(int status, String num) {
        // Status 0 uses INVISIBLE, which keeps the view's space so the layout does not shift; any
        // other status shows num.
        if (status == 0) {
            //隐藏
            tvNum.setVisibility(View.INVISIBLE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(num);
        }
    }

    @Override
    public void updateBtnStatus(boolean enabled, int visible, String showMoney) {
        btnConfirm.setEnabled(enabled);
        tvMoreBalance.setVisibility(visible);
        tvMoreBalance.setText(showMoney);
    }

    @Override
    public void updateOnceQuota(SpannableString message) {
        if(null!=etMoney){
            etMoney.setHint(message);
        }

    }

    @Override
    public void show() {
        showDelayCloseDialog();
    }

    @Override
    public void diss() {
        dismissDelayCloseDialog();
    }
}
