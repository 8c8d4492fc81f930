/*
 * Fills the activity's four view fields by looking up their ids under a root view and clears them
 * again on unbind. findRequiredViewAsType fails with an exception if an id is missing or its view
 * is not of the expected class, so the layout must contain all four ids. After unbind the fields
 * are null and a second unbind throws.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectFollowupActivity_ViewBinding implements Unbinder {
  private SelectFollowupActivity target;

  @UiThread
  public SelectFollowupActivity_ViewBinding(SelectFollowupActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content;
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFollowupActivity_ViewBinding(SelectFollowupActivity target, View source) {
    this.target = target;

    target.ptlvMyPlan = Utils.findRequiredViewAsType(source, R.id.ptlv_my_plan, "field 'ptlvMyPlan'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFollowupActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptlvMyPlan = null;
    target.tvEmpty = null;
    target.tv_submit = null;
    target.rl_root = null;
  }
}
