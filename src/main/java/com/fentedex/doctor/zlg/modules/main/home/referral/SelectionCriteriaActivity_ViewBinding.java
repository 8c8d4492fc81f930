/*
 * Connects the criteria screen's list view and next button to the activity's fields and releases
 * them again. The constructors look both views up by id, under the window's decor view by default,
 * and unbind nulls them.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectionCriteriaActivity_ViewBinding implements Unbinder {
  private SelectionCriteriaActivity target;

  @UiThread
  public SelectionCriteriaActivity_ViewBinding(SelectionCriteriaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionCriteriaActivity_ViewBinding(SelectionCriteriaActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type.
    target.lv_options = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lv_options'", ListView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionCriteriaActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_options = null;
    target.bt_next = null;
  }
}
