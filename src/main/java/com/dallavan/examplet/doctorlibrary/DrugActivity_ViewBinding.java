/*
 * Connects DrugActivity's annotated fields and click handlers to the views of its layout, and
 * later detaches them. The constructor looks up each view by id in the source view and stores it
 * in the activity's field. For the back, add and next views it also installs a click listener that
 * forwards to the matching handler. Those three views are kept here so unbind can remove their
 * listeners; unbind may run only once, and it also nulls the activity's fields.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrugActivity_ViewBinding implements Unbinder {
    private DrugActivity target;

    private View llBackClickView;
    private View addDrugClickView;
    private View nextClickView;

    @UiThread
    public DrugActivity_ViewBinding(DrugActivity target) {
        // With no explicit source, the window's decor view is searched, so the activity's layout
        // must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugActivity_ViewBinding(final DrugActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method in the error raised when the id is missing
        // from the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.ll_Back, "field 'llBack' and method 'onBackClicked'");
        target.llBack = Utils.castView(view, R.id.ll_Back, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double
        // tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_AddDrug, "field 'tvAddDrug' and method 'onAddDrugClicked'");
        target.tvAddDrug = Utils.castView(view, R.id.tv_AddDrug, "field 'tvAddDrug'", TextView.class);
        addDrugClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddDrugClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Next, "field 'tvNext' and method 'onNextClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_Next, "field 'tvNext'", TextView.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        target.ryDrug = Utils.findRequiredViewAsType(source, R.id.ry_Drug, "field 'ryDrug'", RecyclerView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_PatientName, "field 'tvPatientName'", TextView.class);
        target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_PatientSex, "field 'tvPatientSex'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_PatientAge, "field 'tvPatientAge'", TextView.class);
        target.tvPatientArea = Utils.findRequiredViewAsType(source, R.id.tv_PatientArea, "field 'tvPatientArea'", TextView.class);
        target.tvPatientDescribe = Utils.findRequiredViewAsType(source, R.id.tv_PatientDescribe, "field 'tvPatientDescribe'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        DrugActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields and listeners releases the activity's views and stops clicks from
        // reaching an activity that is gone.
        this.target = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvAddDrug = null;
        target.tvNext = null;
        target.ryDrug = null;
        target.tvPatientName = null;
        target.tvPatientSex = null;
        target.tvPatientAge = null;
        target.tvPatientArea = null;
        target.tvPatientDescribe = null;
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;

        addDrugClickView.setOnClickListener(null);
        addDrugClickView = null;

        nextClickView.setOnClickListener(null);
        nextClickView = null;
    }


}
