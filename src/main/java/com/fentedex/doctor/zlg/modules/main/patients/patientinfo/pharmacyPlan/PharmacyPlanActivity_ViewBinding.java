/*
 * Binds the activity's four annotated view fields by looking them up by id under a root view, and
 * unbind clears them again; it must not be unbound twice.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class PharmacyPlanActivity_ViewBinding implements Unbinder {
  private PharmacyPlanActivity target;

  @UiThread
  public PharmacyPlanActivity_ViewBinding(PharmacyPlanActivity target) {
    // The single-argument form uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PharmacyPlanActivity_ViewBinding(PharmacyPlanActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of another type fails here, and the
    // quoted field name is used in that error.
    target.clv_self_plan = Utils.findRequiredViewAsType(source, R.id.clv_self_plan, "field 'clv_self_plan'", CustomListView.class);
    target.clv_other_plan = Utils.findRequiredViewAsType(source, R.id.clv_other_plan, "field 'clv_other_plan'", CustomListView.class);
    target.tvAddMedicine = Utils.findRequiredViewAsType(source, R.id.tv_add_medicine, "field 'tvAddMedicine'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyPlanActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clv_self_plan = null;
    target.clv_other_plan = null;
    target.tvAddMedicine = null;
    target.tv_submit = null;
  }
}
