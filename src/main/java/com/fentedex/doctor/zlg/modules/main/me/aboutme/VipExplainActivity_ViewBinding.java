/*
 * Binds VipExplainActivity's lvContent to the lv_content view and clears it on unbind. The view is
 * found in the decor view unless another root is passed in. A second unbind throws
 * IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class VipExplainActivity_ViewBinding implements Unbinder {
  private VipExplainActivity target;

  @UiThread
  public VipExplainActivity_ViewBinding(VipExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipExplainActivity_ViewBinding(VipExplainActivity target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
  }
}
