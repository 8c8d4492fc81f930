/*
 * Binds the nine views of FollowupStatisticalActivity by id: the three type radio buttons with
 * their group, the year arrows and label, the submit text and the month grid. Each lookup throws
 * when its view is missing or has the wrong type. Unbind clears all of these fields.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;

public class FollowupStatisticalActivity_ViewBinding implements Unbinder {
  private FollowupStatisticalActivity target;

  @UiThread
  public FollowupStatisticalActivity_ViewBinding(FollowupStatisticalActivity target) {
    // With no root given, the search starts from the activity window's decor view, so the layout
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupStatisticalActivity_ViewBinding(FollowupStatisticalActivity target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error message when this required view cannot be found
    // or cast.
    target.rb_blood_pressure = Utils.findRequiredViewAsType(source, R.id.rb_blood_pressure, "field 'rb_blood_pressure'", RadioButton.class);
    target.rb_medicine = Utils.findRequiredViewAsType(source, R.id.rb_medicine, "field 'rb_medicine'", RadioButton.class);
    target.rb_in_hospital = Utils.findRequiredViewAsType(source, R.id.rb_in_hospital, "field 'rb_in_hospital'", RadioButton.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupStatisticalActivity target = this.target;
    // Unbind works only once: the stored target is nulled next, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.rb_blood_pressure = null;
    target.rb_medicine = null;
    target.rb_in_hospital = null;
    target.rg_root = null;
    target.iv_left = null;
    target.tv_year = null;
    target.iv_right = null;
    target.tv_submit = null;
    target.gv_month = null;
  }
}
