/*
 * Connects SelectPatientActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each view by id and stores it in the matching activity field. unbind
 * sets every one of those fields back to null, so the activity must not use them after unbind.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.HintSideBar;

public class SelectPatientActivity_ViewBinding implements Unbinder {
  private SelectPatientActivity target;

  @UiThread
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target) {
    // With no source view given, lookups run against the window's decor view, which holds the
    // whole content layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, stops binding with an
    // exception that names the field from the quoted description.
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.ptlvPatients = Utils.findRequiredViewAsType(source, R.id.ptlv_patients, "field 'ptlvPatients'", PullToRefreshListView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPatientActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConfirm = null;
    target.ptlvPatients = null;
    target.ll_search = null;
    target.ll_bottom = null;
    target.hintSideBar = null;
    target.tv_empty = null;
    target.tv_confirm = null;
    target.ll_confirm = null;
    target.cb_select = null;
    target.tv_all = null;
  }
}
