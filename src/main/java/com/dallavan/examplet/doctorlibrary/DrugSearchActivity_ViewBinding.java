/*
 * Binds DrugSearchActivity's search box, cancel area and result list from its layout, and wires a
 * click on the cancel area to onViewClicked. The cancel view is kept here so unbind can detach its
 * listener. unbind clears the activity's three fields and fails if it is called a second time.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrugSearchActivity_ViewBinding implements Unbinder {
    private DrugSearchActivity target;

    private View llCencleClickView;

    @UiThread
    public DrugSearchActivity_ViewBinding(DrugSearchActivity target) {
        // With no source view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugSearchActivity_ViewBinding(final DrugSearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
        target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
        llCencleClickView = view;
        // Debouncing drops rapid repeat taps on the cancel area, so the handler does not run twice
        // for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rySearch = Utils.findRequiredViewAsType(source, R.id.ry_Search, "field 'rySearch'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        DrugSearchActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.searchEdit = null;
        target.llCencle = null;
        target.rySearch = null;
        llCencleClickView.setOnClickListener(null);
        llCencleClickView = null;

    }


}
