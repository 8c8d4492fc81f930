/*
 * Shows a comment-entry popup with cancel and publish buttons, both routed to one caller-supplied
 * click listener. A watcher shows a toast once the text reaches 100 characters. setEtFocusable
 * brings up the keyboard after a short delay.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class EduCommentPopupWindow extends BasePopupWindow {

    /**
     * These initializers run after the superclass constructor returns, so the inherited view is
     * already set when they look up the buttons.
     */
    private TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
    private TextView tv_publish = (TextView) view.findViewById(R.id.tv_publish);
    private EditText et_edu_comment;


    /**
     * The listener must tell cancel and publish apart by the view it receives.
     */
    public EduCommentPopupWindow(Context context, View.OnClickListener listener) {
        super(context, R.layout.popup_edu_comment, R.id.ll_edu_comment);
        tv_cancel.setOnClickListener(listener);
        tv_publish.setOnClickListener(listener);
        et_edu_comment = (EditText) view.findViewById(R.id.et_edu_comment);
        et_edu_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher does not block input; it only warns, and it warns again on every
                // edit while the text is at 100 characters or more.
                if (et_edu_comment.getText().length() >= 100) {
                    DisplayUtil.showToast("字数达到最大值，无法继续输入");
                }
            }
        });

    }


    public void setText(String text) {
        et_edu_comment.setText("" + text);
    }

    public String getText() {
        // Returns the text trimmed, so input made only of spaces comes back empty.
        return et_edu_comment.getText().toString().trim();
    }

    public EditText getEditText() {
        return et_edu_comment;
    }

    public void setEtFocusable(boolean flag) {
        // The 100 ms delay gives the popup time to attach before the keyboard is asked to appear
        // for the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtil.displayInputMethod(et_edu_comment);
            }
        }, 100);
    }

}
