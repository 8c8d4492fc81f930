/*
 * Fills the activity's editor and save-button fields by id under a root view, throwing if either
 * id is missing or its view is of another class. unbind nulls both fields and refuses to run
 * twice.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.doctorAdvice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DoctorAdviceActivity_ViewBinding implements Unbinder {
  private DoctorAdviceActivity target;

  @UiThread
  public DoctorAdviceActivity_ViewBinding(DoctorAdviceActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAdviceActivity_ViewBinding(DoctorAdviceActivity target, View source) {
    this.target = target;

    target.etDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.et_doctor_advice, "field 'etDoctorAdvice'", EditText.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdviceActivity target = this.target;
    // A repeat unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDoctorAdvice = null;
    target.btSave = null;
  }
}
