/*
 * Shows a payment-password dialog pinned to the bottom of the screen, where a grid keypad fills a
 * password input view and a finished entry goes to the caller's OnInputFinished callback. The
 * constructor runs its steps in a fixed order: layout, window sizing, view lookup, listener
 * wiring, then keypad data. Each step uses fields that the step before it set. PaymentAdapter
 * shares the input view and reports each key through OnPasswordListener, which writes the key into
 * that view. Cancel and "forget" both dismiss the dialog, and "forget" also opens the
 * transaction-password screen.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fentedex.common.R;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Returns a new dialog on every call, never a shared one.
     */
    public static PaymentDialog getInstance(Context context) {
        return new PaymentDialog(context);
    }

    private Context mContext;
    private CustomGridView mGridView;
    private ImageView ivCancel;
    private TextView tvForget;
    private PayPsdInputView2 ppivPayPsd;
    private PaymentAdapter mAdapter;
    private OnInputFinished onInputFinished;

    public PaymentDialog(Context context) {
        super(context, R.style.GXY_JZGX_ButtomDialogStyle);
        setContentView(R.layout.gxy_jzgx_dialog_payment_layout);
        mContext = context;
        // Runs after mContext is assigned, because window sizing reads the screen width through
        // mContext.
        initLayoutPrams();
        initViews();
        setListener();
        loadData();
    }

    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the full screen width and wraps its content's height, sitting at the
        // bottom edge.
        lay.width = ScreenUtils.getScreenWidth(mContext);
        lay.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(false);//设置为false；当点击窗口外部时，阻止窗口关闭
    }

    private void initViews() {
        mGridView = (CustomGridView) findViewById(R.id.grid_keyboard);
        ivCancel = findViewById(R.id.iv_cancel);
        tvForget = findViewById(R.id.tv_forget);
        ppivPayPsd = findViewById(R.id.input_pwd);
        // The adapter gets the same input view the dialog listens to, so the keypad and the dialog
        // act on one password field.
        mAdapter = new PaymentAdapter(mContext, ppivPayPsd);
        mGridView.setAdapter(mAdapter);

    }

    private void setListener() {
        ivCancel.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        ppivPayPsd.setComparePassword(new PayPsdInputView2.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String psd) {
                if (onInputFinished != null) {
                    onInputFinished.inputFinished(psd);
                }
            }
        });
        // Each key the adapter reports arrives as a string and is written into the input view.
        mAdapter.setOnPasswordListener(new OnPasswordListener() {
            @Override
            public void setPsd(String key) {
                if (ppivPayPsd != null) {
                    ppivPayPsd.setPasswordString(key);
                }
            }
        });
    }

    public void loadData() {
        List<Integer> list = new ArrayList<>();
        // Builds 12 entries in this order: 1 to 9, then 10, then 0, then the delete drawable's
        // resource id. PaymentAdapter decides how each value is drawn.
        for (int i = 1; i < 10; i++) {
            list.add(i);
        }
        list.add(10);
        list.add(0);
        list.add(R.drawable.gxy_jzgx_ic_pay_del0);
        // Clears any earlier entry, so calling loadData again starts with an empty password.
        ppivPayPsd.cleanPsd();
        mAdapter.addData(list);
    }

    public void cleanPsd() {
        if (ppivPayPsd != null) {
            ppivPayPsd.cleanPsd();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that OneClickUtils reports as too fast, so a double tap can't open the reset
        // screen twice.
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            dismiss();
        } else if (id == R.id.tv_forget) {
            // Dismisses before navigating so the dialog does not remain open behind the next
            // screen.
            dismiss();
            MeIntent.openDealPasswordActivity(mContext.getResources().getString(R.string.gxy_jzgx_reset_transaction_pwd));
        }
    }

    public void setOnInputFinished(OnInputFinished onInputFinished) {
        this.onInputFinished = onInputFinished;
    }
}
