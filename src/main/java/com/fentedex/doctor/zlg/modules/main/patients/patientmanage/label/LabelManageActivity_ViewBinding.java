/*
 * Links LabelManageActivity's five annotated view fields to views found by id under a root view,
 * and sets them to null again on unbind. The fields must not be used after unbind.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomSwipeListView;

public class LabelManageActivity_ViewBinding implements Unbinder {
  private LabelManageActivity target;

  @UiThread
  public LabelManageActivity_ViewBinding(LabelManageActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelManageActivity_ViewBinding(LabelManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_label_name = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'et_label_name'", EditText.class);
    target.cls_patients = Utils.findRequiredViewAsType(source, R.id.cls_patients, "field 'cls_patients'", CustomSwipeListView.class);
    target.tv_add_patient = Utils.findRequiredViewAsType(source, R.id.tv_add_patient, "field 'tv_add_patient'", TextView.class);
    target.smlv_labels = Utils.findRequiredViewAsType(source, R.id.smlv_labels, "field 'smlv_labels'", CustomSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelManageActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.et_label_name = null;
    target.cls_patients = null;
    target.tv_add_patient = null;
    target.smlv_labels = null;
  }
}
