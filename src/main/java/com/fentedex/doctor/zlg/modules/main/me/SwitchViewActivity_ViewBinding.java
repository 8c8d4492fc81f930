/*
 * Binds the switch-view activity's list field to the view with id lv_content when constructed, and
 * sets that field back to null when unbind is called.
 */
package com.fentedex.doctor.zlg.modules.main.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SwitchViewActivity_ViewBinding implements Unbinder {
  private SwitchViewActivity target;

  @UiThread
  public SwitchViewActivity_ViewBinding(SwitchViewActivity target) {
    // Searches from the window's decor view, so the activity's content must already contain
    // lv_content when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchViewActivity_ViewBinding(SwitchViewActivity target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
  }
}
