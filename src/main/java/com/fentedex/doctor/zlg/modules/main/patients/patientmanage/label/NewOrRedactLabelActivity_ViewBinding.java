/*
 * Copies the four views of NewOrRedactLabelActivity, found by id, into its fields, and sets those
 * fields back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fentedex.doctor.zlg.R;

public class NewOrRedactLabelActivity_ViewBinding implements Unbinder {
  private NewOrRedactLabelActivity target;

  @UiThread
  public NewOrRedactLabelActivity_ViewBinding(NewOrRedactLabelActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrRedactLabelActivity_ViewBinding(NewOrRedactLabelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'etLabelName'", EditText.class);
    target.tvAddPatient = Utils.findRequiredViewAsType(source, R.id.tv_add_patient, "field 'tvAddPatient'", TextView.class);
    target.smlvPatientList = Utils.findRequiredViewAsType(source, R.id.smlv_patient_list, "field 'smlvPatientList'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrRedactLabelActivity target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.etLabelName = null;
    target.tvAddPatient = null;
    target.smlvPatientList = null;
  }
}
