/*
 * Shows the user's account balance and links to the withdrawal instruction, bank selection, bill
 * detail and withdrawal screens. BalancePresenter is created in loadData and asked for the balance
 * on every onResume. It reports back through updateBalance, which fills the balance text and turns
 * the withdrawal button on or off. Clicks are debounced and dispatched by view id, and the
 * presenter is detached in onDestroy.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.info.account.presenter.BalancePresenter;
import com.fentedex.moudle_me.info.account.view.IBalanceView;

/**
 * 账户
 */
public class AccountActivity extends BaseActivity implements IBalanceView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_layout;
    }

    /**
     * Created in loadData and detached in onDestroy.
     */
    private BalancePresenter balancePresenter;

    private View viewTop;
    private RelativeLayout back;
    private TextView tvAccountInstruction;
    private TextView tvBalance;
    private RelativeLayout rlAccountBank;
    private RelativeLayout rlAccountDetail;
    private Button btnWithdrawal;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.transStatusBar(this);
        viewTop = findViewById(R.id.view_top);
        back = findViewById(R.id.back);
        tvAccountInstruction = findViewById(R.id.tv_account_instruction);
        tvBalance = findViewById(R.id.tv_balance);
        rlAccountBank = findViewById(R.id.rl_account_bank);
        rlAccountDetail = findViewById(R.id.rl_account_detail);
        btnWithdrawal = findViewById(R.id.btn_withdrawal);

        // The status bar is made transparent above, so the top spacer view is given the status
        // bar's height to keep the page content below it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        params.height = statusBarHeight;


        // Records the screen-open analytics event.
        AppUtils.mobclickAgent("hmtc_ysapp_18001");
    }

    @Override
    public void setListener() {

        back.setOnClickListener(this);
        tvAccountInstruction.setOnClickListener(this);
        rlAccountBank.setOnClickListener(this);
        rlAccountDetail.setOnClickListener(this);
        btnWithdrawal.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        balancePresenter = new BalancePresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the balance is fetched again after
        // returning from another screen.
        showDelayCloseDialog();
        balancePresenter.balance();
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too soon after the previous one, so a double tap cannot open a
        // screen or start a withdrawal twice.
        if (OneClickUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_account_instruction) {
            if (balancePresenter != null) {
                balancePresenter.openWithdrawalInstruction();
            }
        } else if (id == R.id.rl_account_bank) {
            MeIntent.openMyBankActivity(0, "");
        } else if (id == R.id.rl_account_detail) {
            MeIntent.openAccountDetailActivity();
        } else if (id == R.id.btn_withdrawal) {
            if (balancePresenter != null) {
                balancePresenter.toWithdrawal();
                // The event is only logged when a presenter exists to handle the withdrawal.
                AppUtils.mobclickAgent("hmtc_ysapp_18008");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (balancePresenter != null) {
            balancePresenter.onDetachedView();
        }
    }

    /**
     * The presenter calls this with the fetched balance. A null value disables withdrawal. An
     * empty balance_mark returns early and leaves the button and text as they were. The test is an
     * exact string match: "0.00" disables the button, while "12.50", or even "0", enables it. The
     * text is shown as received.
     */
    @Override
    public void updateBalance(BalanceVo vo) {
        if (vo != null) {
            String balance_mark = vo.getBalance_mark();
            if (TextUtils.isEmpty(balance_mark)) {
                return;
            }
            if (TextUtils.equals(balance_mark, "0.00")) {
                btnWithdrawal.setEnabled(false);
            } else {
                btnWithdrawal.setEnabled(true);
            }
            tvBalance.setText(balance_mark);
        } else {
            btnWithdrawal.setEnabled(false);
        }
    }

}
