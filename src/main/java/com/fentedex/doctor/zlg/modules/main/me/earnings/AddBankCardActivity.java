/*
 * A form for binding a bank card. The holder name is pre-filled and locked when a stored "name"
 * exists. The bank is picked in SelectBankActivity with request code 1001 and returned with result
 * code 2001 as a BankDiction. Save strips spaces from the card number, validates the fields, then
 * posts a BankCard and closes the screen on errcode 0. The title back button and system back both
 * ask for confirmation before leaving.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.BankCard;
import com.fentedex.doctor.zlg.bean.input.BankDiction;
import com.fentedex.doctor.zlg.ui.BankCardTextWatcher;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBank)
    EditText etBank;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.llBank)
    LinearLayout llBank;

    /**
     * Set only in onActivityResult. It supplies the bank name and code to the save request and the
     * code to the next selection request.
     */
    private BankDiction selectBank;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_bank_card);
        setShownTitle("添加银行卡");
        setRightTextVisibility(false);
    }

    @Override
    protected void processLogic() {
        // A stored name is shown and the field is disabled. Without one, the user must type the
        // holder name.
        String name = sharedPreferencesUtil.getValue("name", String.class);
        if (StrUtils.isEmpty(name)) {
            etName.setEnabled(true);
        } else {
            etName.setEnabled(false);
            etName.setText(name);
        }
    }

    @Override
    protected void addListener() {
        ivName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An information dialog with a single button whose click does nothing beyond
                // closing it.
                DisplayUtil.showIOSAlertDialog(mContext, "持卡人说明", "为了保证账户资金安全，只能绑定本人的银行卡", "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
        BankCardTextWatcher.bind(etBankNum);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSelectBank();
            }
        });
        etBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSelectBank();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                // Spaces are removed before checking. For example, "1234 5678 9012" becomes
                // "123456789012", 12 digits, which passes the minimum length, while 11 digits
                // fails.
                String bankNum = etBankNum.getText().toString().replace(" ", "");
                // The checks run in order, and the first one that fails shows its toast and stops
                // the save.
                if (StrUtils.isEmpty(name)) {
                    DisplayUtil.showToast("请输入持卡人姓名");
                    return;
                }
                if (StrUtils.isEmpty(etBank.getText().toString())) {
                    DisplayUtil.showToast("请选择开户银行");
                    return;
                }
                if (StrUtils.isEmpty(bankNum)) {
                    DisplayUtil.showToast("请输入银行卡号");
                    return;
                }
                if (bankNum.length() < 12) {
                    DisplayUtil.showToast("银行卡号输入少于12位");
                    return;
                }
                bindCard(new BankCard(selectBank.getName(), selectBank.getCode(), name, bankNum));
            }
        });
    }

    private void gotoSelectBank() {
        // Sends the current bank code as selectBankCode, or an empty string when no bank has been
        // chosen yet.
        startActivityForResult(new Intent(mContext, SelectBankActivity.class).putExtra("selectBankCode", selectBank == null ? "" : selectBank.getCode()), 1001);
    }

    private void bindCard(BankCard bankCard) {
        // Posts the BankCard object as the request parameters. On errcode 0 the screen finishes; a
        // non-zero errcode returns here without a message and leaves the form open.
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.BIND_BANK_CARD, bankCard, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getJSONObject("header").getInt("errcode") != 0) {
                        return;
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.postCloud();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 answered with result code 2001 updates the selection, so any other
        // result keeps the previous bank.
        if (requestCode == 1001 && resultCode == 2001) {
            selectBank = data.getParcelableExtra("selectBank");
            if (selectBank != null) {
                etBank.setText(selectBank.getName());
            }
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // "是" finishes the screen, and "否" closes the dialog and leaves the form as it is.
        DisplayUtil.showIOSAlertDialog(mContext, "", "\n是否放弃绑定银行卡？\n", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }
}
