/*
 * Connects each annotated view field of PatientReportDetailActivity to its view in a layout and
 * later releases them. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root, looking up each id and casting it to the
 * field's type. unbind clears every field and the stored target, so it can succeed only once per
 * binding.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class PatientReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private PatientReportDetailActivity target;

  @UiThread
  public PatientReportDetailActivity_ViewBinding(PatientReportDetailActivity target) {
    // The search covers the whole window hierarchy, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientReportDetailActivity_ViewBinding(PatientReportDetailActivity target, View source) {
    this.target = target;

    // The quoted field name labels the error that is raised when the id is missing or the view has
    // another type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_sex_age = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tv_sex_age'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_patient_info = Utils.findRequiredViewAsType(source, R.id.rl_patient_info, "field 'rl_patient_info'", RelativeLayout.class);
    target.tv_group_select = Utils.findRequiredViewAsType(source, R.id.tv_group_select, "field 'tv_group_select'", TextView.class);
    target.tv_group_patient = Utils.findRequiredViewAsType(source, R.id.tv_group_patient, "field 'tv_group_patient'", TextView.class);
    target.ll_group_root = Utils.findRequiredViewAsType(source, R.id.ll_group_root, "field 'll_group_root'", LinearLayout.class);
    target.tv_bp = Utils.findRequiredViewAsType(source, R.id.tv_bp, "field 'tv_bp'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.cgv_diagnose = Utils.findRequiredViewAsType(source, R.id.cgv_diagnose, "field 'cgv_diagnose'", CustomHorizontalListView.class);
    target.ll_diagnose = Utils.findRequiredViewAsType(source, R.id.ll_diagnose, "field 'll_diagnose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientReportDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they do not outlive the
    // binding.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_vip = null;
    target.tv_sex_age = null;
    target.tv_area = null;
    target.tv_phone = null;
    target.rl_patient_info = null;
    target.tv_group_select = null;
    target.tv_group_patient = null;
    target.ll_group_root = null;
    target.tv_bp = null;
    target.tv_describe = null;
    target.tv_refuse = null;
    target.tv_agree = null;
    target.tv_del = null;
    target.cgv_diagnose = null;
    target.ll_diagnose = null;
  }
}
