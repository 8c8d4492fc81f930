/*
 * Binds the views of AddPhoneServiceTimeActivity's layout into its fields through ButterKnife and
 * clears them again. The constructor looks up each required view by id in a source view and
 * assigns it to the matching field on the activity. unbind later sets every one of those fields
 * back to null. Construction has to happen after the activity's content view is set, because the
 * lookups search the existing view tree, and unbind may run only once per instance.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.MoneyEditText;

public class AddPhoneServiceTimeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value marks the bindings as already cleared.
     */
    private AddPhoneServiceTimeActivity target;

    @UiThread
    public AddPhoneServiceTimeActivity_ViewBinding(AddPhoneServiceTimeActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // view hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPhoneServiceTimeActivity_ViewBinding(AddPhoneServiceTimeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent from the
        // source or the view is not of the given class. A layout that lacks any of these ids
        // therefore fails at bind time rather than on first use.
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.llDurationRoot = Utils.findRequiredViewAsType(source, R.id.ll_duration_root, "field 'llDurationRoot'", LinearLayout.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", MoneyEditText.class);
        target.llPriceRoot = Utils.findRequiredViewAsType(source, R.id.ll_price_root, "field 'llPriceRoot'", LinearLayout.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.llWeekSubroot = Utils.findRequiredViewAsType(source, R.id.ll_week_subroot, "field 'llWeekSubroot'", LinearLayout.class);
        target.llWeekRoot = Utils.findRequiredViewAsType(source, R.id.ll_week_root, "field 'llWeekRoot'", LinearLayout.class);
        target.tvServiceTiem = Utils.findRequiredViewAsType(source, R.id.tv_service_tiem, "field 'tvServiceTiem'", TextView.class);
        target.llServiceTimeRoot = Utils.findRequiredViewAsType(source, R.id.ll_service_time_root, "field 'llServiceTimeRoot'", LinearLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.llCountRoot = Utils.findRequiredViewAsType(source, R.id.ll_count_root, "field 'llCountRoot'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPhoneServiceTimeActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views, so any code that runs
        // after unbind sees null rather than a detached view.
        target.tvDuration = null;
        target.llDurationRoot = null;
        target.etPrice = null;
        target.llPriceRoot = null;
        target.tvWeek = null;
        target.llWeekSubroot = null;
        target.llWeekRoot = null;
        target.tvServiceTiem = null;
        target.llServiceTimeRoot = null;
        target.tv_count = null;
        target.llCountRoot = null;
        target.tvHint = null;
        target.bt_confirm = null;
    }
}
