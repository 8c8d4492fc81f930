/*
 * Assigns the activity's list view from the view with id lv_content, and sets it back to null on
 * unbind. When no source view is given, the lookup searches the window's decor view. It throws if
 * the view is missing or is not a ListView, and calling unbind twice throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectDoctorActivity_ViewBinding implements Unbinder {
  private SelectDoctorActivity target;

  @UiThread
  public SelectDoctorActivity_ViewBinding(SelectDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDoctorActivity_ViewBinding(SelectDoctorActivity target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
  }
}
