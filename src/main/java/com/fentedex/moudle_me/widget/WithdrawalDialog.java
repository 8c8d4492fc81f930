/*
 * Shows a centered, non-cancelable-by-outside-touch confirmation dialog before a withdrawal. The
 * constructor inflates the layout, sizes the window, looks up the views and wires both buttons, so
 * views exist before any other call. A caller then passes a WithdrawalPreVo to loadData, which
 * copies its text marks into the rows and builds the description line. Tapping cancel only closes
 * the dialog. Tapping confirm closes it and then notifies the registered ConfirmClickListener.
 */
package com.fentedex.moudle_me.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.WithdrawalPreVo;

public class WithdrawalDialog extends AppCompatDialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCancel, tvConfirm;

    private TextView tvTimeWithdrawal;
    private TextView tvShouldTax;
    private RelativeLayout rlSurrenderTax;
    private TextView tvSurrenderTax;
    private TextView tvActuallyArrived;
    private TextView tvContent;

    private ConfirmClickListener confirmClickListener;
    private WithdrawalPreVo withdrawalPreVo;

    public static WithdrawalDialog getInstance(Context context) {
        return new WithdrawalDialog(context);
    }

    public WithdrawalDialog(Context context) {
        super(context, R.style.GXY_JZGX_Dialog_style);
        // The layout must be set before initViews, since findViewById searches the content view
        // and would return nothing without it.
        setContentView(R.layout.dialog_withdrawal_layout);
        this.mContext = context;
        initLayoutPrams();
        initViews();
        setListener();
    }

    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen, e.g. a 1080 px wide screen gives 864 px; height follows
        // content.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        tvTimeWithdrawal = findViewById(R.id.tv_time_withdrawal);
        tvShouldTax = findViewById(R.id.tv_should_tax);
        rlSurrenderTax = findViewById(R.id.rl_surrender_tax);
        tvSurrenderTax = findViewById(R.id.tv_surrender_tax);
        tvActuallyArrived = findViewById(R.id.tv_actually_arrived);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void setListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Each row keeps its layout text when its mark is null or empty, so calling this again with
     * sparser data leaves earlier text in place.
     */
    public void loadData(WithdrawalPreVo withdrawalPreVo) {
        this.withdrawalPreVo = withdrawalPreVo;


        String numberDrawApply_mark = withdrawalPreVo.getNumberDrawApply_mark();
        if (!TextUtils.isEmpty(numberDrawApply_mark)) {
            tvTimeWithdrawal.setText(numberDrawApply_mark);
        }

        String tax_mark = this.withdrawalPreVo.getTax_mark();
        if (!TextUtils.isEmpty(tax_mark)) {
            tvShouldTax.setText(tax_mark);
        }


        String taxHadPayed_mark = this.withdrawalPreVo.getTaxHadPayed_mark();
        String historyTaxable_mark = this.withdrawalPreVo.getHistoryTaxable_mark();

        // the surrender-tax row is shown only when fgTax is "1"
        String fgTax = this.withdrawalPreVo.getFgTax();
        // The row's text reuses tax_mark, the same value shown in the should-tax row.
        if (!TextUtils.isEmpty(fgTax) && TextUtils.equals(fgTax, "1")) {
            rlSurrenderTax.setVisibility(View.VISIBLE);
            tvSurrenderTax.setText(tax_mark);
        } else {
            rlSurrenderTax.setVisibility(View.GONE);
        }

        String taxedFee_mark = this.withdrawalPreVo.getTaxedFee_mark();
        if (!TextUtils.isEmpty(taxedFee_mark)) {
            tvActuallyArrived.setText(taxedFee_mark);
        }


        // The format string receives historyTaxable_mark first and taxHadPayed_mark second; a null
        // mark is rendered as the text null by String.format.
        String desc = String.format(mContext.getString(R.string.gxy_jzgx_withdrawal_desc), historyTaxable_mark, taxHadPayed_mark);
        tvContent.setText(desc);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too quickly after a previous one are ignored, so a double tap cannot
        // dismiss twice or fire confirm twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_confirm) {
            // The dialog is dismissed before the listener runs, so the callback can open new UI
            // without this dialog on top.
            dismiss();

            if (confirmClickListener != null) {
                confirmClickListener.confirmClick();
            }
        }
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public interface ConfirmClickListener {
        void confirmClick();
    }

}
