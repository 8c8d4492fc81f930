/*
 * Shows a prescription-failure notice with a bold title, bold content text and one confirm button
 * that closes the dialog. The constructor sets the content view first, then adjusts the window,
 * then looks up the views, so the findViewById calls find the inflated layout. Callers create it
 * with getInstance, put the message in with setTvContent and call show.
 */
package com.fentedex.prescribe.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.prescribe.R;

/**
 * 说明: 处方药品异常提示框
 */
public class PrescribeFailDialog extends AppCompatDialog {
    private TextView tvContent;
    private Context mContext;
    public PrescribeFailDialog(Context context) {
        super(context, R.style.GXY_JZGX_Dialog_style);
        // This must run before initViews, because findViewById only finds views once the layout is
        // set.
        setContentView(R.layout.gxy_jzgx_dialog_prescribe_fail_layout);
        mContext = context;
        initLayoutPrams();
        initViews();
    }

    public static PrescribeFailDialog getInstance(Context context) {
        return new PrescribeFailDialog(context);
    }

    private void initViews() {
        // The view ids come from the common module's R class, so this layout must declare views
        // with those ids.
        TextView tvTitle = (TextView) findViewById(com.fentedex.common.R.id.tvTitle);
        tvContent = (TextView) findViewById(com.fentedex.common.R.id.tvContent);
        TextView tvConfirm = (TextView) findViewById(com.fentedex.common.R.id.tvConfirm);

        TextViewUtils.setTextViewBold(tvTitle, tvContent);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OneClickUtils.isFastClick()) return;
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Makes the window as wide as the default display in pixels, with wrapped height and centered
     * gravity, and adds the translucent status-bar flag.
     */
    protected void initLayoutPrams() {
        Window localWindow = getWindow();
        localWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        localLayoutParams.width = wm.getDefaultDisplay().getWidth();
        localLayoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Replaces the content text; this can be done before or after show.
     */
    public void setTvContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }
}
