/*
 * A dialog whose only content is a ProgressBar; a touch outside it does not dismiss it, while the
 * back key still cancels it by default.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.fentedex.doctor.zlg.R;

/**
 * The spinner shown while a request runs.
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context, R.style.Style_Dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
