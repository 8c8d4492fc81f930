/*
 * Collects one line of label text in a centred, cancelable dialog and hands it to a registered
 * listener when confirm is tapped. Cancel, back and outside taps just close it. Register the
 * listener with setConfirmListener before the user can confirm, or the text is dropped.
 */
package com.fentedex.moudle_patient.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.moudle_patient.R;

public class AddLabelDialog extends Dialog {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private EditText et_label;
    private AddLabelDialog.ConfirmListener confirmListener;

    public void setConfirmListener(AddLabelDialog.ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Clears the input so a reused dialog opens empty, and does nothing if the field was not
     * found.
     */
    public void setEt_label() {
        if (et_label != null)
            et_label.setText("");
    }

    public interface ConfirmListener {
        void onConfirm(String content);
    }

    public AddLabelDialog(Context context) {
        super(context, R.style.gxy_jzgx_base_dialog);
        setContentView(R.layout.gxy_jzgx_dialog_add_label);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        et_label = findViewById(R.id.et_label);

        tv_cancel.setOnClickListener(view -> dismiss());

        // The listener gets the trimmed text, which may be empty, and it runs before the dialog
        // closes.
        tv_confirm.setOnClickListener(view -> {
           if (confirmListener != null) {
               confirmListener.onConfirm(et_label.getText().toString().trim());
           }
           dismiss();

        });

        getWindow().setGravity(Gravity.CENTER);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

}
