/*
 * A confirmation dialog whose layout is set in the constructor, so setTv_isFile can fill tv_isFile
 * at once. Cancel dismisses the dialog.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;

public class BindingABDialog extends Dialog {

    private TextView tv_cancel, tv_confirm, tv_isFile;


    public BindingABDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);

        setContentView(R.layout.dialog_binding_ab);
        tv_isFile = (TextView) findViewById(R.id.tv_isFile);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(v -> dismiss());
        // Confirm only runs the caller's listener and does not dismiss; the listener must close
        // the dialog if needed.
        tv_confirm.setOnClickListener(listener);

    }

    public void setTv_isFile(String name) {
        tv_isFile.setText(name);
    }
}
