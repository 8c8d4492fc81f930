/*
 * Assigns SchedulingActivity's nine view fields from views looked up by id, by default under the
 * window's decor view, and sets them back to null in unbind. Every lookup is required, so a layout
 * that lacks one of these ids, or holds a view of another type there, fails when binding instead
 * of leaving a null field.
 */
package com.fentedex.doctor.zlg.modules.main.me.scheduling;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.common.widget.CustomListView;

public class SchedulingActivity_ViewBinding implements Unbinder {
  private SchedulingActivity target;

  @UiThread
  public SchedulingActivity_ViewBinding(SchedulingActivity target) {
    // Searches the whole window, so the layout must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulingActivity_ViewBinding(SchedulingActivity target, View source) {
    this.target = target;

    // The grid and list fields are cast to the custom widget classes, so the layout must use those
    // classes for these ids.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.clv_row_head = Utils.findRequiredViewAsType(source, R.id.clv_row_head, "field 'clv_row_head'", CustomListView.class);
    target.cgv_content = Utils.findRequiredViewAsType(source, R.id.cgv_content, "field 'cgv_content'", CustomGridView.class);
    target.et_visit_places = Utils.findRequiredViewAsType(source, R.id.et_visit_places, "field 'et_visit_places'", EditText.class);
    target.ll_visit_places = Utils.findRequiredViewAsType(source, R.id.ll_visit_places, "field 'll_visit_places'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.ll_switch_places = Utils.findRequiredViewAsType(source, R.id.ll_switch_places, "field 'll_switch_places'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.clv_row_head = null;
    target.cgv_content = null;
    target.et_visit_places = null;
    target.ll_visit_places = null;
    target.tv_submit = null;
    target.ll_submit = null;
    target.ll_switch_places = null;
    target.cb_select = null;
  }
}
