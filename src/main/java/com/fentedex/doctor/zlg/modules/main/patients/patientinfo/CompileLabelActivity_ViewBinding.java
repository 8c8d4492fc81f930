/*
 * Connects each annotated view field of CompileLabelActivity to the view with the matching id
 * under a root view, and sets the fields back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CompileLabelActivity_ViewBinding implements Unbinder {
  private CompileLabelActivity target;

  @UiThread
  public CompileLabelActivity_ViewBinding(CompileLabelActivity target) {
    // The single-argument form searches the activity window's decor view, so it can only run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileLabelActivity_ViewBinding(CompileLabelActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field type. The quoted field name
    // is used in the error raised when the view is missing or has the wrong type.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    target.et_label_name = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'et_label_name'", EditText.class);
    target.tv_project_label = Utils.findRequiredViewAsType(source, R.id.tv_project_label, "field 'tv_project_label'", TextView.class);
    target.ll_project_label = Utils.findRequiredViewAsType(source, R.id.ll_project_label, "field 'll_project_label'", LinearLayout.class);
    target.tv_other_label = Utils.findRequiredViewAsType(source, R.id.tv_other_label, "field 'tv_other_label'", TextView.class);
    target.ll_other_label = Utils.findRequiredViewAsType(source, R.id.ll_other_label, "field 'll_other_label'", LinearLayout.class);
    target.ll_new_root = Utils.findRequiredViewAsType(source, R.id.ll_new_root, "field 'll_new_root'", LinearLayout.class);
    target.ll_other_root = Utils.findRequiredViewAsType(source, R.id.ll_other_root, "field 'll_other_root'", LinearLayout.class);
    target.ll_project_label_root = Utils.findRequiredViewAsType(source, R.id.ll_project_label_root, "field 'll_project_label_root'", LinearLayout.class);
    target.ll_complication_label_root = Utils.findRequiredViewAsType(source, R.id.ll_complication_label_root, "field 'll_complication_label_root'", LinearLayout.class);
    target.tv_complication_label = Utils.findRequiredViewAsType(source, R.id.tv_complication_label, "field 'tv_complication_label'", TextView.class);
    target.ll_complication_label = Utils.findRequiredViewAsType(source, R.id.ll_complication_label, "field 'll_complication_label'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileLabelActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views, and later use of
    // these fields sees null.
    target.tv_submit = null;
    target.ll_function = null;
    target.et_label_name = null;
    target.tv_project_label = null;
    target.ll_project_label = null;
    target.tv_other_label = null;
    target.ll_other_label = null;
    target.ll_new_root = null;
    target.ll_other_root = null;
    target.ll_project_label_root = null;
    target.ll_complication_label_root = null;
    target.tv_complication_label = null;
    target.ll_complication_label = null;
  }
}
