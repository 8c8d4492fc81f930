/*
 * Fills the activity's five annotated view fields by looking up each id in a view tree, and sets
 * them back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class NewServiceSettingActivity_ViewBinding implements Unbinder {
  private NewServiceSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * installed the layout.
   */
  @UiThread
  public NewServiceSettingActivity_ViewBinding(NewServiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewServiceSettingActivity_ViewBinding(NewServiceSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if an id is missing or has
    // another view type, so the layout and the fields must stay in step.
    target.cb_new_service_setting = Utils.findRequiredViewAsType(source, R.id.cb_new_service_setting, "field 'cb_new_service_setting'", CheckBox.class);
    target.bt_new_service_setting_commit = Utils.findRequiredViewAsType(source, R.id.bt_new_service_setting_commit, "field 'bt_new_service_setting_commit'", Button.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_new_service_setting = null;
    target.bt_new_service_setting_commit = null;
    target.llRootView = null;
    target.llGroup = null;
    target.tvHint = null;
  }
}
