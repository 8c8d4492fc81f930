/*
 * Finds the empty-state layout and the list view in the given root view (the window's decor view
 * by default) and assigns them to the activity's fields. unbind nulls those fields and works only
 * once; a second call throws IllegalStateException because the target has already been cleared.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target, View source) {
    this.target = target;

    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.lv_content = null;
  }
}
