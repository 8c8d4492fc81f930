/*
 * Binds the content text, confirm button and root card of RecipeRefusePopWindow, and sends confirm
 * clicks to onViewClicked through a debouncing listener. Unbind undoes all of this and may run
 * only once.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class RecipeRefusePopWindow_ViewBinding implements Unbinder {

    private RecipeRefusePopWindow target;

    /**
     * Only the clickable view is kept, since it is the only one with a listener that unbind must
     * remove.
     */
    private View tvSubmitViewRef;

    @UiThread
    public RecipeRefusePopWindow_ViewBinding(final RecipeRefusePopWindow target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
        this.tvSubmitViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The card is bound last; if the layout has no cv_root, binding fails with the quoted
        // field description.
        target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeRefusePopWindow target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvSubmit = null;
        target.cvRoot = null;

        // The listener is removed through the separately held reference, because the target's
        // tvSubmit field was nulled just above.
        this.tvSubmitViewRef.setOnClickListener(null);
        this.tvSubmitViewRef = null;
    }
}
