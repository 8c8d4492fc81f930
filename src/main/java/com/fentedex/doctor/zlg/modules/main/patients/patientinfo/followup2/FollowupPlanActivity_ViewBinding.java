/*
 * Connects FollowupPlanActivity's annotated view fields to views found under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * root. Each lookup finds the view by id and casts it to the field's type, and it fails with an
 * exception naming the field if the view is missing. The private plain fields of the activity are
 * not touched, only the six bound views.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class FollowupPlanActivity_ViewBinding implements Unbinder {
  private FollowupPlanActivity target;

  @UiThread
  public FollowupPlanActivity_ViewBinding(FollowupPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupPlanActivity_ViewBinding(FollowupPlanActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", AppCompatTextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tvValidity, "field 'tvValidity'", AppCompatTextView.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llHistoryTask = Utils.findRequiredViewAsType(source, R.id.llHistoryTask, "field 'llHistoryTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupPlanActivity target = this.target;
    // unbind works only once: the first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvFirstDate = null;
    target.tvValidity = null;
    target.cvRoot = null;
    target.rvContent = null;
    target.llHistoryTask = null;
  }
}
