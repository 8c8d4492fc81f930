/*
 * Fills PhoneServiceActivity's view fields by finding each layout id under a root view and casting
 * it to the field's type, then clears those fields on unbind. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomSwipeListView;

public class PhoneServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private PhoneServiceActivity target;

  @UiThread
  public PhoneServiceActivity_ViewBinding(PhoneServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneServiceActivity_ViewBinding(PhoneServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when an id is missing or has another view
    // type, so the layout must contain all eight views.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.cslv_content = Utils.findRequiredViewAsType(source, R.id.cslv_content, "field 'cslv_content'", CustomSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneServiceActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivIcon = null;
    target.tvName = null;
    target.tv_empty = null;
    target.cbSelect = null;
    target.llRoot = null;
    target.llAdd = null;
    target.ll_select = null;
    target.cslv_content = null;
  }
}
