/*
 * Connects FollowUpPlanActivity's six annotated view fields to views found by id under a root
 * view, and clears them again. Each lookup throws if the id is missing or the view has another
 * type, and the message names the field. After unbind the helper holds no target, so a second
 * unbind throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class FollowUpPlanActivity_ViewBinding implements Unbinder {
  private FollowUpPlanActivity target;

  @UiThread
  public FollowUpPlanActivity_ViewBinding(FollowUpPlanActivity target) {
    // With no explicit root, the search covers the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpPlanActivity_ViewBinding(FollowUpPlanActivity target, View source) {
    this.target = target;

    target.llFollowUpLatetemps = Utils.findRequiredViewAsType(source, R.id.ll_follow_up_latetemps, "field 'llFollowUpLatetemps'", LinearLayout.class);
    target.llFollowUpCustom = Utils.findRequiredViewAsType(source, R.id.ll_follow_up_custom, "field 'llFollowUpCustom'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.ll_select_patient = Utils.findRequiredViewAsType(source, R.id.ll_select_patient, "field 'll_select_patient'", LinearLayout.class);
    target.ptlvMyPlan = Utils.findRequiredViewAsType(source, R.id.ptlv_my_plan, "field 'ptlvMyPlan'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding counts as cleared even
    // while the nulling runs.
    this.target = null;

    target.llFollowUpLatetemps = null;
    target.llFollowUpCustom = null;
    target.ll_head = null;
    target.ll_select_patient = null;
    target.ptlvMyPlan = null;
    target.tvEmpty = null;
  }
}
