/*
 * Binds the content and both buttons of RepeatedUsePopWindow, and sends cancel and submit clicks
 * to onViewClicked through debouncing listeners. Unbind clears the fields, detaches both listeners
 * and can run only once.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class RepeatedUsePopWindow_ViewBinding implements Unbinder {

    private RepeatedUsePopWindow target;

    /**
     * These references are kept so unbind can detach the listeners after the target's fields have
     * been nulled.
     */
    private View tvCancelViewRef;
    private View tvSubmitViewRef;

    @UiThread
    public RepeatedUsePopWindow_ViewBinding(final RepeatedUsePopWindow target, View source) {
        this.target = target;

        View view;
        // tvContent only gets its field bound by type, because it has no click handler.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
        this.tvCancelViewRef = view;
        // The debouncing listener drops a click that comes before the previous one is re-enabled,
        // so a quick double tap calls the popup's listener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
        this.tvSubmitViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepeatedUsePopWindow target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;
        target.tvSubmit = null;

        // Removing each listener frees the popup reference held by its anonymous listener; the
        // view reference is dropped after that.
        this.tvCancelViewRef.setOnClickListener(null);
        this.tvCancelViewRef = null;
        this.tvSubmitViewRef.setOnClickListener(null);
        this.tvSubmitViewRef = null;
    }
}
