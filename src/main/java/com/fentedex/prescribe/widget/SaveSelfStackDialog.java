/*
 * Asks for a label text and hands it to a ConfirmListener. Cancel hides the keyboard and
 * dismisses. Confirm rejects an empty field with a toast; otherwise it hides the keyboard, passes
 * the trimmed text to the listener and dismisses. Each call to show clears the field.
 */
package com.fentedex.prescribe.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.prescribe.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class SaveSelfStackDialog extends Dialog {
    private TextView tv_cancel, tv_confirm;
    private EditText et_label;

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm(String content);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Clears the input field, as show also does.
     */
    public void setEt_label() {
        if (et_label != null) {
            et_label.setText("");
        }
    }

    public SaveSelfStackDialog(Context context) {
        super(context, R.style.gxy_jzgx_base_dialog);
        setContentView(R.layout.gxy_jzgx_dialog_stack);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        et_label = findViewById(R.id.et_label);

        tv_cancel.setOnClickListener(v -> {
            // The constructor's context is cast to Activity here, so the dialog must be built with
            // an Activity context.
            KeyBoardUtils.hideKeyboard((Activity) context);
            dismiss();
        });


        tv_confirm.setOnClickListener(v -> {
            // Only a truly empty field is rejected. Input of "  " passes this check, and onConfirm
            // then receives "" after trim.
            if (et_label.getText().toString().isEmpty()) {
                ToastUtil.toastShortMessage("请完善信息后保存");
                return;
            }
            KeyBoardUtils.hideKeyboard((Activity) context);
            if (confirmListener != null)
                confirmListener.onConfirm(et_label.getText().toString().trim());
            dismiss();
        });

        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show means every showing starts with an empty field, even after the
        // dialog was closed with text in it.
        et_label.setText("");
    }
}
