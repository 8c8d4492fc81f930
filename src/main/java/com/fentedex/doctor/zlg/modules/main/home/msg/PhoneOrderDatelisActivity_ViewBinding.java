/*
 * Connects PhoneOrderDatelisActivity's view fields to the views in its layout and later releases
 * them. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set when it is called; the two-argument form searches any given root. Every
 * lookup is required, so a missing id or a view of another type makes binding fail at once. unbind
 * nulls every field and clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class PhoneOrderDatelisActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, reset to null by unbind; that null is how a repeated unbind is detected.
   */
  private PhoneOrderDatelisActivity target;

  @UiThread
  public PhoneOrderDatelisActivity_ViewBinding(PhoneOrderDatelisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderDatelisActivity_ViewBinding(PhoneOrderDatelisActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing or of the wrong
    // type.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ll_residue_duration = Utils.findRequiredViewAsType(source, R.id.ll_residue_duration, "field 'll_residue_duration'", LinearLayout.class);
    target.tv_residue_duration = Utils.findRequiredViewAsType(source, R.id.tv_residue_duration, "field 'tv_residue_duration'", TextView.class);
    target.cgvDiagnose = Utils.findRequiredViewAsType(source, R.id.cgv_diagnose, "field 'cgvDiagnose'", CustomHorizontalListView.class);
    target.llDiagnose = Utils.findRequiredViewAsType(source, R.id.ll_diagnose, "field 'llDiagnose'", LinearLayout.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrderDatelisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding counts as released from here on.
    this.target = null;

    target.tvHint = null;
    target.tvBaseInfo = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvPressure = null;
    target.tvDescribe = null;
    target.ll_residue_duration = null;
    target.tv_residue_duration = null;
    target.cgvDiagnose = null;
    target.llDiagnose = null;
    target.btConfirm = null;
    target.llConfirm = null;
  }
}
