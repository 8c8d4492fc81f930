/*
 * Connects FollowupTaskHistoryActivity's view fields to views in its layout, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root to search. The
 * two-argument constructor performs a required lookup by id and type for each of the five fields.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class FollowupTaskHistoryActivity_ViewBinding implements Unbinder {
  private FollowupTaskHistoryActivity target;

  @UiThread
  public FollowupTaskHistoryActivity_ViewBinding(FollowupTaskHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupTaskHistoryActivity_ViewBinding(FollowupTaskHistoryActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so that field appears in the error raised when the view is
    // missing or has another type.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", TextView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrlContent, "field 'ptrlContent'", PullToRefreshListView.class);
    // The layout id tv_empty is bound to the field tvEmpty.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupTaskHistoryActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.llHead = null;
    target.tvName = null;
    target.tvSexAge = null;
    target.ptrlContent = null;
    target.tvEmpty = null;
  }
}
