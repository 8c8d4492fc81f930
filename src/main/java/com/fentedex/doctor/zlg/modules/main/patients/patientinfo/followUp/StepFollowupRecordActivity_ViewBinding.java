/*
 * Binds the five views used by the stepped follow-up record screen (the category radio group, the
 * year arrows, the year label and the month grid) and clears them again. Each lookup searches the
 * given root view and throws if the id is missing or the view has another type, so the layout must
 * contain all five. unbind() may run only once; a second call throws because the stored target is
 * already null.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;

public class StepFollowupRecordActivity_ViewBinding implements Unbinder {
  private StepFollowupRecordActivity target;

  @UiThread
  public StepFollowupRecordActivity_ViewBinding(StepFollowupRecordActivity target) {
    // Defaults the search root to the window's decor view, which holds the layout only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepFollowupRecordActivity_ViewBinding(StepFollowupRecordActivity target, View source) {
    this.target = target;

    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", MultiLineRadioGroup.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepFollowupRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_root = null;
    target.iv_left = null;
    target.tv_year = null;
    target.iv_right = null;
    target.gv_month = null;
  }
}
