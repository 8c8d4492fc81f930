/*
 * Generated ButterKnife binding for GroupingPopWindow. It assigns each @BindView field from the
 * inflated view, and unbind clears those fields again.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class GroupingPopWindow_ViewBinding implements Unbinder {
  private GroupingPopWindow target;

  @UiThread
  public GroupingPopWindow_ViewBinding(GroupingPopWindow target, View source) {
    this.target = target;

    target.llSelectMtaRoot = Utils.findRequiredViewAsType(source, R.id.ll_select_mta_root, "field 'llSelectMtaRoot'", LinearLayout.class);
    target.cbSelectMta = Utils.findRequiredViewAsType(source, R.id.cb_select_mta, "field 'cbSelectMta'", CheckBox.class);
    target.llSelectMta = Utils.findRequiredViewAsType(source, R.id.ll_select_mta, "field 'llSelectMta'", LinearLayout.class);
    target.cbSelectFollowup = Utils.findRequiredViewAsType(source, R.id.cb_select_followup, "field 'cbSelectFollowup'", CheckBox.class);
    target.llSelectFollowup = Utils.findRequiredViewAsType(source, R.id.ll_select_followup, "field 'llSelectFollowup'", LinearLayout.class);
    target.cbSelectStep = Utils.findRequiredViewAsType(source, R.id.cb_select_step, "field 'cbSelectStep'", CheckBox.class);
    target.llSelectStep = Utils.findRequiredViewAsType(source, R.id.ll_select_step, "field 'llSelectStep'", LinearLayout.class);
    target.cbSelectMuch = Utils.findRequiredViewAsType(source, R.id.cb_select_much, "field 'cbSelectMuch'", CheckBox.class);
    target.llSelectMuch = Utils.findRequiredViewAsType(source, R.id.ll_select_much, "field 'llSelectMuch'", LinearLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupingPopWindow target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this instance unusable for a second unbind even if
    // nulling the fields is interrupted.
    this.target = null;

    target.llSelectMtaRoot = null;
    target.cbSelectMta = null;
    target.llSelectMta = null;
    target.cbSelectFollowup = null;
    target.llSelectFollowup = null;
    target.cbSelectStep = null;
    target.llSelectStep = null;
    target.cbSelectMuch = null;
    target.llSelectMuch = null;
    target.btSubmit = null;
  }
}
