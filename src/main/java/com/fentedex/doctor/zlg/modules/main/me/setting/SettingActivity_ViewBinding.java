/*
 * Binds SettingActivity's two view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view. The other constructor
 * searches any root view it is given.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, so a
    // layout change that drops these views fails here.
    target.lv_set = Utils.findRequiredViewAsType(source, R.id.lv_set, "field 'lv_set'", ListView.class);
    target.bt_back_login = Utils.findRequiredViewAsType(source, R.id.bt_back_login, "field 'bt_back_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.lv_set = null;
    target.bt_back_login = null;
  }
}
