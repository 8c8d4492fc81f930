/*
 * Binds the pager of PatienBloodPressureActivity by id using the ButterKnife library. The
 * one-argument constructor searches the activity's decor view, and unbind nulls the field so the
 * activity stops holding the view.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomViewPager;

public class PatienBloodPressureActivity_ViewBinding implements Unbinder {
  private PatienBloodPressureActivity target;

  @UiThread
  public PatienBloodPressureActivity_ViewBinding(PatienBloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatienBloodPressureActivity_ViewBinding(PatienBloodPressureActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks vp_line_chart or that view is not a
    // CustomViewPager.
    target.vpLineChart = Utils.findRequiredViewAsType(source, R.id.vp_line_chart, "field 'vpLineChart'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatienBloodPressureActivity target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLineChart = null;
  }
}
