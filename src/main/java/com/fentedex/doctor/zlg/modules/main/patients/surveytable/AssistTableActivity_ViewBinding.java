/*
 * Assigns AssistTableActivity's upload row and report list fields from its layout. unbind clears
 * both fields and rejects a second call.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class AssistTableActivity_ViewBinding implements Unbinder {
  private AssistTableActivity target;

  @UiThread
  public AssistTableActivity_ViewBinding(AssistTableActivity target) {
    // Without a source view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistTableActivity_ViewBinding(AssistTableActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, stops binding with an exception that names the
    // field.
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting both fields to null drops the activity's references to the views after unbind.
    target.llUpload = null;
    target.rvItem = null;
  }
}
