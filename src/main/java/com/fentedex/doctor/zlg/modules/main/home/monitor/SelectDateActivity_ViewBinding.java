/*
 * Assigns the activity's arrow images, year label and month grid from the views with matching ids,
 * and nulls them again on unbind. The single-argument constructor looks them up in the activity
 * window's decor view. Each lookup throws if the id is absent or the view has another type, naming
 * the field. A second unbind finds no target and throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind call throw.
    this.target = null;

    target.iv_left = null;
    target.tv_year = null;
    target.iv_right = null;
    target.gv_month = null;
  }
}
