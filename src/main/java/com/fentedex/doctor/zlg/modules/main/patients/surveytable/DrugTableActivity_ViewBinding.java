/*
 * Binds the four view fields of DrugTableActivity to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's decor view. findRequiredViewAsType fails
 * when an id is missing or the view has a different type.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DrugTableActivity_ViewBinding implements Unbinder {
  private DrugTableActivity target;

  @UiThread
  public DrugTableActivity_ViewBinding(DrugTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugTableActivity_ViewBinding(DrugTableActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llDrugTime = Utils.findRequiredViewAsType(source, R.id.ll_drugTime, "field 'llDrugTime'", LinearLayout.class);
    target.tvDrugTime = Utils.findRequiredViewAsType(source, R.id.tv_drugTime, "field 'tvDrugTime'", TextView.class);
    target.rlAddDrug = Utils.findRequiredViewAsType(source, R.id.rl_addDrug, "field 'rlAddDrug'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugTableActivity target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // the binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.llDrugTime = null;
    target.tvDrugTime = null;
    target.rlAddDrug = null;
  }
}
