/*
 * Connects PatientMedicalActivity's list and empty-text fields to views in its layout, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view. Unbinding
 * twice is rejected.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class PatientMedicalActivity_ViewBinding implements Unbinder {
  private PatientMedicalActivity target;

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target, View source) {
    this.target = target;

    // The list field is looked up under the id ptrl_patient_report.
    target.ptrl_patient_medical = Utils.findRequiredViewAsType(source, R.id.ptrl_patient_report, "field 'ptrl_patient_medical'", PullToRefreshListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.ptrl_patient_medical = null;
    target.tv_empty = null;
  }
}
