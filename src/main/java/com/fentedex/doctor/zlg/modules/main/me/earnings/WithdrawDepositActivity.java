/*
 * Lets the user withdraw account balance to a bank card. processLogic seeds the shared state (a
 * Balance read from the launching intent and its bound card), initViewData renders the card and
 * the amount hint, and onResume refetches the balance from the server and renders again. Every
 * edit of the amount runs showHint, which enables the submit button only for an amount within
 * balance, maximum and minimum. Submit checks card, payment password, amount and minimum, then
 * opens a password popup whose completed input calls drawApply. Picking another card goes out with
 * request code 1001 and returns through onActivityResult.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Balance;
import com.fentedex.doctor.zlg.bean.input.BankDiction;
import com.fentedex.doctor.zlg.bean.input.BindBankCard;
import com.fentedex.doctor.zlg.ui.MoneyEditText;
import com.fentedex.doctor.zlg.ui.PayPsdInputView;
import com.fentedex.doctor.zlg.ui.popupwindow.PayPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds balance and selectBankCard as the state read by the click handlers, showHint, drawApply
 * and the network callbacks; getData and onActivityResult may replace either at any time, so each
 * handler reads them when it runs.
 */
public class WithdrawDepositActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_card_root)
    LinearLayout ll_card_root;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.rlBankRoot)
    RelativeLayout rlBankRoot;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRMB)
    TextView tvRMB;
    @BindView(R.id.etMoney)
    MoneyEditText etMoney;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.tv_add_card)
    TextView tv_add_card;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Built on the first submit that passes every check, then reused; its listener acts only in
     * inputFinished.
     */
    private PayPopupWindow payPopupWindow;

    /**
     * 账户信息
     */
    private Balance balance;

    /**
     * 选中的银行卡
     */
    private BindBankCard selectBankCard;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw_deposit);
        setShownTitle("提现");
        setRightTextVisibility(false);
        setRightImageVisibility(false);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        tv_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddBankCardActivity.class));
            }
        });

        // balance is read at tap time, so the explanation screen gets the desc of the most
        // recently loaded Balance.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WithdrawDepositExplainActivity.class)
                        .putExtra("content", balance.getDesc()));
            }
        });

        rlBankRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 must match the check in onActivityResult; the current card's
                // id goes along under selectIdAccountCard.
                startActivityForResult(new Intent(mContext, SelectBankCardActivity.class)
                        .putExtra("selectIdAccountCard", selectBankCard.getIdAccountCard()), 1001);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_18005");
                // Checks run in order: a card must be chosen, then a payment password must be set,
                // then an amount entered, then the minimum met; the first failure shows its
                // message and stops.
                if (selectBankCard == null) {
                    DisplayUtil.showToast("请添加银行卡");
                    return;
                }
                if (!balance.getIsSetPswDrawa()) {
                    // The confirm button leads to PhoneNumValidationActivity; cancel only closes
                    // the dialog. onResume then refetches the balance, so a newly set password is
                    // seen on return.
                    DisplayUtil.showIOSAlertDialog(mContext, "", "\n你还没有设置支付密码\n", "去设置", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(mContext, PhoneNumValidationActivity.class));
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;
                }

                if (StrUtils.isEmpty(etMoney.getTextMoney())) {
                    DisplayUtil.showToast("请输入提现金额");
                    return;
                }

                String money = etMoney.getTextMoney();
                // A trailing decimal point is padded so parsing gets a full number, e.g. "12."
                // becomes "12.0".
                if (money.endsWith(".")) {
                    money += "0";
                }
                Double needMoney = Double.valueOf(money);
                // Example: with minamount "10", an amount of 5 shows the minimum message and no
                // popup opens.
                if (needMoney < Double.parseDouble(balance.getMinamount())) {
                    DisplayUtil.showToast("单笔提现最低" + balance.getMinamount() + "元");
                    return;
                }

                if (payPopupWindow == null) {
                    payPopupWindow = new PayPopupWindow(mContext, new PayPsdInputView.onPasswordListener() {
                        @Override
                        public void onDifference(String oldPsd, String newPsd) {

                        }

                        @Override
                        public void onEqual(String psd) {

                        }

                        // The popup is dismissed and the keyboard hidden before the request is
                        // sent.
                        @Override
                        public void inputFinished(String inputPsd) {
                            payPopupWindow.dismiss();
                            DisplayUtil.hideInputMethod(WithdrawDepositActivity.this);
                            drawApply(inputPsd);
                        }
                    });
                }
                payPopupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the whole balance string; the text watcher below then runs
                // showHint on it.
                if (balance != null) {
                    etMoney.setText(balance.getBalance());
                }
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whether typed or set by tvAll, so the hint and button
                // state always follow the current text.
                showHint();
            }
        });
    }

    /**
     * 显示提示
     */
    private void showHint() {
        // Before any Balance is loaded there is nothing to compare with, so hint and button keep
        // their current state.
        if (balance == null) {
            return;
        }
        String money = etMoney.getTextMoney();
        // An empty field counts as 0, so with a positive minimum an empty field shows the minimum
        // message and disables submit.
        Double needMoney = Double.parseDouble(StrUtils.isEmpty(money) ? "0" : money);
        // Branch order sets which message wins. Example with balance 100, maxamount 50, minamount
        // 10: 120 reports over the balance, 80 over the upper limit, 5 below the minimum, and 30
        // shows the grey available-amount text and enables submit.
        if (needMoney > Double.parseDouble(balance.getBalance())) {
            tvHint.setTextColor(Color.parseColor("#F52C2C"));
            tvHint.setText("金额已超过可提现金额");
            btnSubmit.setEnabled(false);
        } else if (needMoney > Double.parseDouble(balance.getMaxamount())) {
            tvHint.setTextColor(Color.parseColor("#F52C2C"));
            tvHint.setText("金额已超过提现上限");
            btnSubmit.setEnabled(false);
        } else if (needMoney < Double.parseDouble(balance.getMinamount())) {
            tvHint.setTextColor(Color.parseColor("#F52C2C"));
            tvHint.setText("单笔提现最低" + balance.getMinamount() + "元");
            btnSubmit.setEnabled(false);
        } else {
            tvHint.setTextColor(Color.parseColor("#333333"));
            tvHint.setText("可提现金额 " + balance.getBalance() + "元");
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * 提现请求
     */
    private void drawApply(String password) {
        // noAccount takes the amount text as the field returns it, not the dot-padded value used
        // in the checks; the password is sent only as its MD5 digest.
        HashMap params = new HashMap<>();
        params.put("idAccountCard", selectBankCard.getIdAccountCard());
        params.put("noAccount", etMoney.getTextMoney());
        params.put("psw", MD5Util.getMD5(password));
        new OkHttpUtil(mContext, ConstantURLs.DRAW_APPLY, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    // Only errcode 0 counts as success: the screen closes and a toast gives the
                    // arrival time. Any other errcode is ignored by this callback.
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        finish();
                        DisplayUtil.showToast("账户提现成功，提现金额会在5个工作日到账");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorInfo) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    @Override
    protected void processLogic() {
        // Expects a Balance extra under the key "balance"; the card bound to that account becomes
        // the initial selection.
        balance = getIntent().getParcelableExtra("balance");
        selectBankCard = balance.getAccountCard();
        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from adding a card or setting a
        // password, so new cards and the password flag are picked up.
        getData();
    }

    private void initViewData() {
        if (balance == null) {
            return;
        }
        // Exactly one of the add-card link and the card row is visible, depending on whether a
        // card is selected.
        tv_add_card.setVisibility(selectBankCard == null ? View.VISIBLE : View.GONE);
        ll_card_root.setVisibility(selectBankCard != null ? View.VISIBLE : View.GONE);
        if (selectBankCard != null) {
            tvName.setText(selectBankCard.getNmBank());
            tvNum.setText("尾号" + selectBankCard.getTailNoCard() + "  储蓄卡");
            // The bank icon is looked up separately by the card's bank code.
            getBankData(selectBankCard.getCdBank());
        }
        showHint();
    }

    /**
     * 获取账户信息
     */
    private void getData() {
        HashMap params = new HashMap<>();
        // The request sends no parameters.
        new OkHttpUtil(mContext, ConstantURLs.GET_DOC_BALANCE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        // A null parse result leaves the current Balance and view unchanged.
                        Balance temp = GsonUtil.getGson().fromJson(response.optString("data"), Balance.class);
                        if (temp != null) {
                            balance = temp;
                            // A card the user already chose is kept; only an empty selection is
                            // filled from the account's bound card.
                            if (selectBankCard == null) {
                                selectBankCard = balance.getAccountCard();
                            }
                            initViewData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorInfo) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 from the card picker is accepted, and its card is read from the
        // selectBankCard extra.
        if (requestCode == 1001 && resultCode == 2001) {
            selectBankCard = data.getParcelableExtra("selectBankCard");
            initViewData();
        }
    }

    private void getBankData(final String cdBank) {
        HashMap params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_BANK_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        // The full bank list is fetched and scanned for the entry whose code
                        // equals cdBank; the loop does not stop early, so if several entries
                        // match, the last one's image ends up shown.
                        List<BankDiction> dictionList = GsonUtil.getGson().fromJson(response.optString("data"), new TypeToken<List<BankDiction>>() {
                        }.getType());
                        if (dictionList != null) {
                            for (BankDiction dictionary : dictionList) {
                                if (cdBank.equals(dictionary.getCode())) {
                                    ImageLoader.getInstance().displayImage(dictionary.getImg(), ivIcon);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorInfo) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
}
