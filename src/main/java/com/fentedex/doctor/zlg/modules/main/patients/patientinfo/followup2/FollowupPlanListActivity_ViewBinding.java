/*
 * Connects FollowupPlanListActivity's name, sex/age and list fields to views found by id under a
 * root view, by default the activity window's decor view. A lookup fails with an exception naming
 * the field if a view is missing or has the wrong type, and unbind later sets these three fields
 * back to null.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class FollowupPlanListActivity_ViewBinding implements Unbinder {
  private FollowupPlanListActivity target;

  @UiThread
  public FollowupPlanListActivity_ViewBinding(FollowupPlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupPlanListActivity_ViewBinding(FollowupPlanListActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupPlanListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSexAge = null;
    target.rvContent = null;
  }
}
