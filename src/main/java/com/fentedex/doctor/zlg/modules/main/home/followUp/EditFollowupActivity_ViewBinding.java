/*
 * Looks up the three view fields of EditFollowupActivity by id under a root view and assigns them,
 * then clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails if a view is missing or has the wrong type.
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

public class EditFollowupActivity_ViewBinding implements Unbinder {
  private EditFollowupActivity target;

  @UiThread
  public EditFollowupActivity_ViewBinding(EditFollowupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFollowupActivity_ViewBinding(EditFollowupActivity target, View source) {
    this.target = target;

    target.smlv_content = Utils.findRequiredViewAsType(source, R.id.smlv_content, "field 'smlv_content'", SwipeMenuListView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFollowupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind call fails the check
    // above instead of running again.
    this.target = null;

    target.smlv_content = null;
    target.tv_hint = null;
    target.tv_empty = null;
  }
}
