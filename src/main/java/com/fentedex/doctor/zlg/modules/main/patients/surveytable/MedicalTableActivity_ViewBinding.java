/*
 * Binds MedicalTableActivity's view fields to the views with matching ids and clears them again.
 * The constructor looks up each id under a root view and assigns the result to the field. unbind
 * sets every field to null and drops the activity reference. It must be called only once per
 * binding.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class MedicalTableActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private MedicalTableActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id in the content layout can be
   * found.
   */
  @UiThread
  public MedicalTableActivity_ViewBinding(MedicalTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalTableActivity_ViewBinding(MedicalTableActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name only appears in that error message.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etWaistline = Utils.findRequiredViewAsType(source, R.id.et_waistline, "field 'etWaistline'", EditText.class);
    target.etPressureBefore11 = Utils.findRequiredViewAsType(source, R.id.et_pressureBefore11, "field 'etPressureBefore11'", EditText.class);
    target.etPressureAfter11 = Utils.findRequiredViewAsType(source, R.id.et_pressureAfter11, "field 'etPressureAfter11'", EditText.class);
    target.etHeartRate11 = Utils.findRequiredViewAsType(source, R.id.et_heartRate11, "field 'etHeartRate11'", EditText.class);
    target.etPressureBefore12 = Utils.findRequiredViewAsType(source, R.id.et_pressureBefore12, "field 'etPressureBefore12'", EditText.class);
    target.etPressureAfter12 = Utils.findRequiredViewAsType(source, R.id.et_pressureAfter12, "field 'etPressureAfter12'", EditText.class);
    target.etHeartRate12 = Utils.findRequiredViewAsType(source, R.id.et_heartRate12, "field 'etHeartRate12'", EditText.class);
    target.etPressureBefore21 = Utils.findRequiredViewAsType(source, R.id.et_pressureBefore21, "field 'etPressureBefore21'", EditText.class);
    target.etPressureAfter21 = Utils.findRequiredViewAsType(source, R.id.et_pressureAfter21, "field 'etPressureAfter21'", EditText.class);
    target.etHeartRate21 = Utils.findRequiredViewAsType(source, R.id.et_heartRate21, "field 'etHeartRate21'", EditText.class);
    target.etPressureBefore22 = Utils.findRequiredViewAsType(source, R.id.et_pressureBefore22, "field 'etPressureBefore22'", EditText.class);
    target.etPressureAfter22 = Utils.findRequiredViewAsType(source, R.id.et_pressureAfter22, "field 'etPressureAfter22'", EditText.class);
    target.etHeartRate22 = Utils.findRequiredViewAsType(source, R.id.et_heartRate22, "field 'etHeartRate22'", EditText.class);
  }

  /**
   * Call this when the activity is being torn down, so the fields no longer hold views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicalTableActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.tvSave = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etWaistline = null;
    target.etPressureBefore11 = null;
    target.etPressureAfter11 = null;
    target.etHeartRate11 = null;
    target.etPressureBefore12 = null;
    target.etPressureAfter12 = null;
    target.etHeartRate12 = null;
    target.etPressureBefore21 = null;
    target.etPressureAfter21 = null;
    target.etHeartRate21 = null;
    target.etPressureBefore22 = null;
    target.etPressureAfter22 = null;
    target.etHeartRate22 = null;
  }
}
