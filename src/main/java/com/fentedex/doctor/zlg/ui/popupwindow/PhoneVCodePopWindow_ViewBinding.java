/*
 * Connects PhoneVCodePopWindow's annotated fields to the views in its inflated layout and forwards
 * clicks on four of them to onViewClicked. The constructor fills the target's fields and sets the
 * click listeners, and unbind undoes each of those steps. unbind may be called only once per
 * instance.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PhoneVCodePopWindow_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as already released.
     */
    private PhoneVCodePopWindow target;

    /**
     * The four clickable views are held here only so that unbind can remove their listeners.
     */
    private View ivCancelView;
    private View tvGetView;
    private View llCodeView;
    private View tvSubmitView;

    /**
     * Each lookup is required: findRequiredView throws when the id is missing from source, and
     * castView or findRequiredViewAsType throws when the view has another type. The description
     * string names the field, and the method where there is one, in that error.
     */
    @UiThread
    public PhoneVCodePopWindow_ViewBinding(PhoneVCodePopWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", AppCompatImageView.class);
        ivCancelView = view;
        // DebouncingOnClickListener ignores further clicks on the bound views until the main
        // thread has run once after the current click, so a quick double tap on tvGet or tvSubmit
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are looked up and cast in a single call and are not kept
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", AppCompatTextView.class);
        tvGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCode, "field 'llCode' and method 'onViewClicked'");
        target.llCode = Utils.castView(view, R.id.llCode, "field 'llCode'", LinearLayout.class);
        llCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
        target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
    }

    /**
     * Throws IllegalStateException on a second call. Nulling the target's fields also stops
     * PhoneVCodePopWindow's countdown at its null check on tvGet.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhoneVCodePopWindow target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.etCode = null;
        target.tvGet = null;
        target.llCode = null;
        target.tvSubmit = null;
        target.tvPhone = null;
        target.cvRoot = null;

        // Detaches each listener before dropping the view, so the views no longer hold a reference
        // to the window through them.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        tvGetView.setOnClickListener(null);
        tvGetView = null;
        llCodeView.setOnClickListener(null);
        llCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
