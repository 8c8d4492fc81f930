/*
 * Binds each @BindView field of RecommendJoinGroupActivity to its view in a given tree and nulls
 * those fields again in unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class RecommendJoinGroupActivity_ViewBinding implements Unbinder {
  private RecommendJoinGroupActivity target;

  @UiThread
  public RecommendJoinGroupActivity_ViewBinding(RecommendJoinGroupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendJoinGroupActivity_ViewBinding(RecommendJoinGroupActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tvCenterName, "field 'tvCenterName'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.cbMember = Utils.findRequiredViewAsType(source, R.id.cbMember, "field 'cbMember'", RadioButton.class);
    target.cbLeader = Utils.findRequiredViewAsType(source, R.id.cbLeader, "field 'cbLeader'", RadioButton.class);
    target.llJoinOtherGroup = Utils.findRequiredViewAsType(source, R.id.llJoinOtherGroup, "field 'llJoinOtherGroup'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llBottomRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'llBottomRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendJoinGroupActivity target = this.target;
    // unbind works once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so a retained binding no
    // longer holds the activity.
    this.target = null;

    target.tvCenterName = null;
    target.tvHospitalName = null;
    target.cbMember = null;
    target.cbLeader = null;
    target.llJoinOtherGroup = null;
    target.tvSubmit = null;
    target.llBottomRoot = null;
  }
}
