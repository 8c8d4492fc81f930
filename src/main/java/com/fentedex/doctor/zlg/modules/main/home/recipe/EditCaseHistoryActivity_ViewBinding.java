/*
 * Wires the case-history editing screen's views into the activity's fields and routes taps on two
 * of them to the activity's onViewClicked. The constructor looks up every view by id under one
 * root view, checks its type, and stores it. For the save button and the add-diagnosis text it
 * also attaches a click listener. unbind reverses all of this once: it nulls the activity's view
 * fields and detaches both listeners, so the activity must not use those fields afterwards.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class EditCaseHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private EditCaseHistoryActivity target;

    /**
     * These hold the two views that received click listeners, so unbind can detach exactly those
     * listeners without another lookup.
     */
    private View view7f090064;
    private View view7f090656;

    @UiThread
    public EditCaseHistoryActivity_ViewBinding(EditCaseHistoryActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found. The window must already have its content set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCaseHistoryActivity_ViewBinding(final EditCaseHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception if the id is absent. The quoted text names the
        // field and method in that error. castView then fails if the view is not an
        // AppCompatButton.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
        view7f090064 = view;
        // DebouncingOnClickListener drops rapid repeated taps, so one burst does not run
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked with the tapped view, so the activity
                // must tell btnSave and tvAddDiagnosis apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", AppCompatEditText.class);
        target.rbRecInfo1 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo1, "field 'rbRecInfo1'", AppCompatRadioButton.class);
        target.etRecInfo1 = Utils.findRequiredViewAsType(source, R.id.etRecInfo1, "field 'etRecInfo1'", AppCompatEditText.class);
        target.rbRecInfo2 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo2, "field 'rbRecInfo2'", AppCompatRadioButton.class);
        target.etRecInfo2 = Utils.findRequiredViewAsType(source, R.id.etRecInfo2, "field 'etRecInfo2'", AppCompatEditText.class);
        target.rbRecInfo3 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo3, "field 'rbRecInfo3'", AppCompatRadioButton.class);
        target.etRecInfo3 = Utils.findRequiredViewAsType(source, R.id.etRecInfo3, "field 'etRecInfo3'", AppCompatEditText.class);
        target.rbRecInfo4 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo4, "field 'rbRecInfo4'", AppCompatRadioButton.class);
        target.etRecInfo4 = Utils.findRequiredViewAsType(source, R.id.etRecInfo4, "field 'etRecInfo4'", AppCompatEditText.class);
        target.rbRecInfo5 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo5, "field 'rbRecInfo5'", AppCompatRadioButton.class);
        target.etRecInfo5 = Utils.findRequiredViewAsType(source, R.id.etRecInfo5, "field 'etRecInfo5'", AppCompatEditText.class);
        target.rbRecInfo6 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo6, "field 'rbRecInfo6'", AppCompatRadioButton.class);
        target.etRecInfo6 = Utils.findRequiredViewAsType(source, R.id.etRecInfo6, "field 'etRecInfo6'", AppCompatEditText.class);
        target.clvDiagnosis = Utils.findRequiredViewAsType(source, R.id.clvDiagnosis, "field 'clvDiagnosis'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis' and method 'onViewClicked'");
        target.tvAddDiagnosis = Utils.castView(view, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis'", AppCompatTextView.class);
        view7f090656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCaseHistoryActivity target = this.target;
        // A second call, or a call after the fields were already cleared, fails here instead of
        // silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind is rejected even if a
        // later step throws.
        this.target = null;

        target.btnSave = null;
        target.llSave = null;
        target.tvName = null;
        target.tvSexAge = null;
        target.tvPhone = null;
        target.etDesc = null;
        target.rbRecInfo1 = null;
        target.etRecInfo1 = null;
        target.rbRecInfo2 = null;
        target.etRecInfo2 = null;
        target.rbRecInfo3 = null;
        target.etRecInfo3 = null;
        target.rbRecInfo4 = null;
        target.etRecInfo4 = null;
        target.rbRecInfo5 = null;
        target.etRecInfo5 = null;
        target.rbRecInfo6 = null;
        target.etRecInfo6 = null;
        target.clvDiagnosis = null;
        target.tvAddDiagnosis = null;
        target.etSuggest = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer hold it after unbinding.
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f090656.setOnClickListener(null);
        view7f090656 = null;
    }
}
