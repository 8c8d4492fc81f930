/*
 * Finds each of the activity's six bound views by id under a root view and stores them in its
 * fields, failing if a view is missing or has the wrong type. unbind clears the same fields and
 * can run only once per binding.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class PatientReportActivity_ViewBinding implements Unbinder {
  private PatientReportActivity target;

  @UiThread
  public PatientReportActivity_ViewBinding(PatientReportActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientReportActivity_ViewBinding(PatientReportActivity target, View source) {
    this.target = target;

    target.ptrl_patient_report = Utils.findRequiredViewAsType(source, R.id.ptrl_patient_report, "field 'ptrl_patient_report'", PullToRefreshListView.class);
    target.ptrl_patient_check = Utils.findRequiredViewAsType(source, R.id.ptrl_patient_check, "field 'ptrl_patient_check'", PullToRefreshListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'tv_empty2'", TextView.class);
    target.rb_check = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rb_check'", RadioButton.class);
    target.rb_report = Utils.findRequiredViewAsType(source, R.id.rb_report, "field 'rb_report'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientReportActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity
    // afterwards.
    this.target = null;

    target.ptrl_patient_report = null;
    target.ptrl_patient_check = null;
    target.tv_empty = null;
    target.tv_empty2 = null;
    target.rb_check = null;
    target.rb_report = null;
  }
}
