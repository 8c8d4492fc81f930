/*
 * Links the four text views of PrivacyProtectionPopWindow to its fields and sends each click to
 * onViewClicked through a debouncing listener. It keeps its own reference to every clickable view,
 * so unbind can detach the listeners after clearing the popup's fields. Unbind may run only once.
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

public class PrivacyProtectionPopWindow_ViewBinding implements Unbinder {

    private PrivacyProtectionPopWindow target;

    /**
     * These separate references are needed because unbind nulls the target's fields before it
     * removes the listeners.
     */
    private View tvAgreement1ViewRef;
    private View tvAgreement2ViewRef;
    private View tvCancelViewRef;
    private View tvSubmitViewRef;

    @UiThread
    public PrivacyProtectionPopWindow_ViewBinding(final PrivacyProtectionPopWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // then checks the type, so a wrong layout fails at bind time rather than on the first
        // click.
        view = Utils.findRequiredView(source, R.id.tvAgreement1, "field 'tvAgreement1' and method 'onViewClicked'");
        target.tvAgreement1 = Utils.castView(view, R.id.tvAgreement1, "field 'tvAgreement1'", AppCompatTextView.class);
        this.tvAgreement1ViewRef = view;
        // A DebouncingOnClickListener drops a click that comes before the previous one is
        // re-enabled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgreement2, "field 'tvAgreement2' and method 'onViewClicked'");
        target.tvAgreement2 = Utils.castView(view, R.id.tvAgreement2, "field 'tvAgreement2'", AppCompatTextView.class);
        this.tvAgreement2ViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
        this.tvCancelViewRef = view;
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
        PrivacyProtectionPopWindow target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgreement1 = null;
        target.tvAgreement2 = null;
        target.tvCancel = null;
        target.tvSubmit = null;

        // Clearing each listener breaks the path from the view back to the popup through the
        // anonymous listener, and only then is the reference dropped.
        this.tvAgreement1ViewRef.setOnClickListener(null);
        this.tvAgreement1ViewRef = null;
        this.tvAgreement2ViewRef.setOnClickListener(null);
        this.tvAgreement2ViewRef = null;
        this.tvCancelViewRef.setOnClickListener(null);
        this.tvCancelViewRef = null;
        this.tvSubmitViewRef.setOnClickListener(null);
        this.tvSubmitViewRef = null;
    }
}
