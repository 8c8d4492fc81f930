/*
 * Shows a yes/no confirmation with text set by the caller. Either button dismisses the popup and
 * then reports the choice as a boolean to an optional CallListener: true for submit, false for
 * cancel.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;

public class RepeatedUsePopWindow extends BasePopupWindow {
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvCancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    /**
     * This may stay null, and clicks then only dismiss the popup.
     */
    private CallListener listener;

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    public RepeatedUsePopWindow(Context context) {
        super(context, R.layout.pop_repeated_use, R.id.cv_root);

        ButterKnife.bind(this, view);
    }

    /**
     * Works only after construction, since the constructor's binding is what sets tvContent.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    @OnClick({R.id.tvCancel, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Dismiss runs before the callback, so the listener is told the choice after the
                // popup has closed.
                dismiss();
                if (listener != null) {
                    listener.call(false);
                }
                break;
            case R.id.tvSubmit:
                dismiss();
                if (listener != null) {
                    listener.call(true);
                }
                break;
        }
    }

    /**
     * The flag is true when the user pressed submit and false when the user pressed cancel.
     */
    public interface CallListener {
        void call(boolean flag);
    }
}
