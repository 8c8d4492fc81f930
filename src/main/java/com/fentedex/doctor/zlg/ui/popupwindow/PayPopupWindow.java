/*
 * Asks for the payment password in a PayPsdInputView and hands the entered value to the caller's
 * onPasswordListener through setComparePassword. Cancel closes the window. The retrieve-password
 * link closes it and opens phone-number validation. Every showAtLocation clears earlier input and
 * brings up the keyboard.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.me.earnings.PhoneNumValidationActivity;
import com.fentedex.doctor.zlg.ui.PayPsdInputView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class PayPopupWindow extends BasePopupWindow {
    private ImageView ivCancel;
    private TextView tvRetrievePassword;
    private PayPsdInputView ppivPayPsd;

    public PayPopupWindow(Context context, PayPsdInputView.onPasswordListener listener) {
        super(context, R.layout.popup_pay, R.id.rlRoot);

        ivCancel = view.findViewById(R.id.ivCancel);
        tvRetrievePassword = view.findViewById(R.id.tvRetrievePassword);
        ppivPayPsd = view.findViewById(R.id.ppivPayPsd);

        // Entered digits stay masked. Adjust-resize lets the window be resized so the soft
        // keyboard does not cover the input.
        ppivPayPsd.setShowPsd(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvRetrievePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then starts the validation activity from the same context.
                dismiss();
                context.startActivity(new Intent(context, PhoneNumValidationActivity.class));
            }
        });

        ppivPayPsd.setComparePassword(listener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Clearing and requesting the keyboard after the super call means a re-shown window never
        // keeps digits typed earlier, and the keyboard is asked for only once the window is
        // showing.
        super.showAtLocation(parent, gravity, x, y);
        ppivPayPsd.cleanPsd();
        DisplayUtil.displayInputMethod(ppivPayPsd);
    }

}
