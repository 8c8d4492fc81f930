/*
 * Connects the activity's four view fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity's whole window decor view.
 * findRequiredViewAsType fails if a view is missing or has another type, and names the field in
 * its message. unbind may run only once: a second call finds the target already cleared and
 * throws.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectCenterActivity_ViewBinding implements Unbinder {
  private SelectCenterActivity target;

  @UiThread
  public SelectCenterActivity_ViewBinding(SelectCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCenterActivity_ViewBinding(SelectCenterActivity target, View source) {
    this.target = target;

    target.rb_app = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rb_app'", RadioButton.class);
    target.rb_no_app = Utils.findRequiredViewAsType(source, R.id.rb_no_app, "field 'rb_no_app'", RadioButton.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not reached
    // after unbinding.
    target.rb_app = null;
    target.rb_no_app = null;
    target.rg_root = null;
    target.lv_content = null;
  }
}
