/*
 * Connects the add-doctor-team screen's widgets to fields of the activity. It looks each one up by
 * id under a root view and clears them all again in unbind(). No click listeners are set here, so
 * unbinding only has to null fields.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomExpandableListView;

public class AddDocTeamActivity_ViewBinding implements Unbinder {
  private AddDocTeamActivity target;

  @UiThread
  public AddDocTeamActivity_ViewBinding(AddDocTeamActivity target) {
    // Searches the whole window through its decor view, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDocTeamActivity_ViewBinding(AddDocTeamActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails construction with an
    // error naming the field.
    target.etDocCode = Utils.findRequiredViewAsType(source, R.id.et_doc_code, "field 'etDocCode'", EditText.class);
    target.tvSubmitCode = Utils.findRequiredViewAsType(source, R.id.tv_submit_code, "field 'tvSubmitCode'", TextView.class);
    target.tv_select_doc = Utils.findRequiredViewAsType(source, R.id.tv_select_doc, "field 'tv_select_doc'", TextView.class);
    target.tv_name_mta = Utils.findRequiredViewAsType(source, R.id.tv_name_mta, "field 'tv_name_mta'", TextView.class);
    target.celv_content = Utils.findRequiredViewAsType(source, R.id.celv_content, "field 'celv_content'", CustomExpandableListView.class);
    target.cb_select_mta = Utils.findRequiredViewAsType(source, R.id.cb_select_mta, "field 'cb_select_mta'", CheckBox.class);
    target.cb_select_step = Utils.findRequiredViewAsType(source, R.id.cb_select_step, "field 'cb_select_step'", CheckBox.class);
    target.cb_select_much = Utils.findRequiredViewAsType(source, R.id.cb_select_much, "field 'cb_select_much'", CheckBox.class);
    target.ll_select_mta = Utils.findRequiredViewAsType(source, R.id.ll_select_mta, "field 'll_select_mta'", LinearLayout.class);
    target.ll_select_step = Utils.findRequiredViewAsType(source, R.id.ll_select_step, "field 'll_select_step'", LinearLayout.class);
    target.ll_select_much = Utils.findRequiredViewAsType(source, R.id.ll_select_much, "field 'll_select_much'", LinearLayout.class);
    target.ll_doc_root = Utils.findRequiredViewAsType(source, R.id.ll_doc_root, "field 'll_doc_root'", LinearLayout.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDocTeamActivity target = this.target;
    // Guards against a repeat call; after the first unbind target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree, so these views are no longer
    // reachable through it.
    target.etDocCode = null;
    target.tvSubmitCode = null;
    target.tv_select_doc = null;
    target.tv_name_mta = null;
    target.celv_content = null;
    target.cb_select_mta = null;
    target.cb_select_step = null;
    target.cb_select_much = null;
    target.ll_select_mta = null;
    target.ll_select_step = null;
    target.ll_select_much = null;
    target.ll_doc_root = null;
    target.iv_qr = null;
  }
}
