/*
 * Looks up the title text, info input and save button of DescribeInfoActivity by ID and assigns
 * them to its fields, then clears those fields again on unbind. Lookups start from the given root
 * view, so the views must already be in that hierarchy.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DescribeInfoActivity_ViewBinding implements Unbinder {
  private DescribeInfoActivity target;

  @UiThread
  public DescribeInfoActivity_ViewBinding(DescribeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescribeInfoActivity_ViewBinding(DescribeInfoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescribeInfoActivity target = this.target;
    // Each binding can be cleared only once; a second unbind call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_info = null;
    target.bt_save = null;
  }
}
