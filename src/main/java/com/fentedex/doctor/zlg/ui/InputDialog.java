/*
 * Shows a dialog that asks for one line of text. The constructors store the title, message,
 * prefilled text, optional input type and a callback. onCreate inflates the layout, looks up the
 * views, wires the buttons and then applies the stored values. Confirm trims the text and refuses
 * empty input with a toast. Otherwise it passes the trimmed text to the callback and closes, while
 * cancel just closes.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class InputDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_message;
    private EditText et_content;
    private Button bt_confirm;
    private Button bt_cancel;

    private Context context;

    // 确认输入内容后的回调
    private OnBaseOperationListener onBaseOperationListener;

    private String title;
    private String message;
    private String oldContent;
    /**
     * -23 marks that no input type was given, so processLogic leaves the layout's own input type
     * in place.
     */
    private int inputType = -23;

    public InputDialog(Context context) {
        super(context, R.style.GroupAddDialog);
        this.context = context;
    }

    public InputDialog(Context context, String title, String message, String oldContent, OnBaseOperationListener onBaseOperationListener) {
        // Chaining applies the dialog style and context before the remaining values are stored.
        this(context);
        this.title = title;
        this.message = message;
        this.oldContent = oldContent;
        this.onBaseOperationListener = onBaseOperationListener;
    }

    public InputDialog(Context context, String title, String message, String oldContent, int inputType, OnBaseOperationListener onBaseOperationListener) {
        this(context, title, message, oldContent, onBaseOperationListener);
        this.inputType = inputType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_group);
        // findViews must run first, because addListener and processLogic both dereference the view
        // fields it fills.
        findViews();
        addListener();
        processLogic();
    }

    private void findViews() {
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        et_content = findViewById(R.id.et_content);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);
    }

    private void addListener() {
        //取消按钮监听
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so the dialog stays open
                // and the callback is not fired.
                if (StrUtils.isEmpty(et_content.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入内容");
                    return;
                }
                if (onBaseOperationListener != null) {
                    // The callback gets the trimmed text, and the dialog closes even when no
                    // callback was supplied.
                    onBaseOperationListener.onBaseOperationListener(et_content.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    private void processLogic() {
        // Each value is applied only when present, so empty values leave the layout's defaults
        // untouched.
        if (!StrUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!StrUtils.isEmpty(message)) {
            // The message view is made visible only when a message exists; otherwise its
            // visibility comes from the layout.
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        if (!StrUtils.isEmpty(oldContent)) {
            et_content.setText(oldContent);
        }
        if (inputType != -23) {
            et_content.setInputType(inputType);
        }
    }
}
