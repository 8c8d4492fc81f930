/*
 * Binds lv_content from the activity's view tree and releases it again for
 * ServicePermissionActivity.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ServicePermissionActivity_ViewBinding implements Unbinder {
  private ServicePermissionActivity target;

  @UiThread
  public ServicePermissionActivity_ViewBinding(ServicePermissionActivity target) {
    // Uses the window's decor view as the root to search for the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePermissionActivity_ViewBinding(ServicePermissionActivity target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePermissionActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the view.
    target.lv_content = null;
  }
}
