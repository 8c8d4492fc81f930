/*
 * Connects EduCommentActivity's four annotated view fields to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * fails if the id is missing or the view is of another type, and the error message names the
 * field.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class EduCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private EduCommentActivity target;

  @UiThread
  public EduCommentActivity_ViewBinding(EduCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduCommentActivity_ViewBinding(EduCommentActivity target, View source) {
    this.target = target;

    target.clv_comments = Utils.findRequiredViewAsType(source, R.id.clv_comments, "field 'clv_comments'", PullToRefreshListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCommentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clv_comments = null;
    target.tv_empty = null;
    target.tv_down = null;
    target.rl_root = null;
  }
}
