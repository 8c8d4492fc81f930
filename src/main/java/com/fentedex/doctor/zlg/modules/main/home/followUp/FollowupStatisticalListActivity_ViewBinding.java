/*
 * Binds FollowupStatisticalListActivity's four annotated view fields by looking each id up under a
 * root view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is a required one, so a layout that lacks any of
 * the four ids fails at bind time rather than leaving a field null.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.HintSideBar;

public class FollowupStatisticalListActivity_ViewBinding implements Unbinder {
  private FollowupStatisticalListActivity target;

  @UiThread
  public FollowupStatisticalListActivity_ViewBinding(FollowupStatisticalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupStatisticalListActivity_ViewBinding(FollowupStatisticalListActivity target,
      View source) {
    this.target = target;

    target.smlvPatients = Utils.findRequiredViewAsType(source, R.id.smlv_patients, "field 'smlvPatients'", SwipeMenuListView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupStatisticalListActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlvPatients = null;
    target.hintSideBar = null;
    target.tv_empty = null;
    target.tv_hint = null;
  }
}
