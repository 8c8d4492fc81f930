/*
 * Binds the seven text views of EarningDetailsActivity into its fields and clears them on unbind.
 * The one-argument constructor searches from the window's decor view, and the two-argument form
 * searches under a given root. A missing or wrongly typed view makes the lookup throw, naming the
 * field.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class EarningDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which lets unbind detect a repeated
   * call.
   */
  private EarningDetailsActivity target;

  @UiThread
  public EarningDetailsActivity_ViewBinding(EarningDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningDetailsActivity_ViewBinding(EarningDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when its id is absent from the layout under source.
    target.tvRealityEarning = Utils.findRequiredViewAsType(source, R.id.tvRealityEarning, "field 'tvRealityEarning'", TextView.class);
    target.tvPoject = Utils.findRequiredViewAsType(source, R.id.tvPoject, "field 'tvPoject'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvEarning = Utils.findRequiredViewAsType(source, R.id.tvEarning, "field 'tvEarning'", TextView.class);
    target.tvCommissionCharge = Utils.findRequiredViewAsType(source, R.id.tvCommissionCharge, "field 'tvCommissionCharge'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind throws instead of touching the activity again.
    this.target = null;

    // Dropping the view references lets the views be released even if the activity object lives
    // on.
    target.tvRealityEarning = null;
    target.tvPoject = null;
    target.tvPatientName = null;
    target.tvEarning = null;
    target.tvCommissionCharge = null;
    target.tvDate = null;
    target.tvOrderNumber = null;
  }
}
