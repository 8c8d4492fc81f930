/*
 * Looks up the eight views that DiseaseCourseAddActivity uses by their layout IDs and assigns them
 * to its fields: the date and category rows, the photo strip, the description, the public checkbox
 * and the save button. unbind sets them back to null.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class DiseaseCourseAddActivity_ViewBinding implements Unbinder {
  private DiseaseCourseAddActivity target;

  @UiThread
  public DiseaseCourseAddActivity_ViewBinding(DiseaseCourseAddActivity target) {
    // Uses the activity's decor view as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseCourseAddActivity_ViewBinding(DiseaseCourseAddActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the ID is missing or the view has a
    // different type.
    target.tv_report_date = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tv_report_date'", TextView.class);
    target.rl_report_date = Utils.findRequiredViewAsType(source, R.id.rl_report_date, "field 'rl_report_date'", RelativeLayout.class);
    target.tv_disease_category = Utils.findRequiredViewAsType(source, R.id.tv_disease_category, "field 'tv_disease_category'", TextView.class);
    target.rl_disease_category = Utils.findRequiredViewAsType(source, R.id.rl_disease_category, "field 'rl_disease_category'", RelativeLayout.class);
    target.chlv_image = Utils.findRequiredViewAsType(source, R.id.chlv_image, "field 'chlv_image'", CustomHorizontalListView.class);
    target.et_disease_desc = Utils.findRequiredViewAsType(source, R.id.et_disease_desc, "field 'et_disease_desc'", EditText.class);
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", CheckBox.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseCourseAddActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_report_date = null;
    target.rl_report_date = null;
    target.tv_disease_category = null;
    target.rl_disease_category = null;
    target.chlv_image = null;
    target.et_disease_desc = null;
    target.cb_open = null;
    target.bt_save = null;
  }
}
