/*
 * Connects PatientBasicInfoActivity's view fields to the views in its layout and disconnects them
 * again. A constructor looks up each view by its resource id under a root view, casts it to the
 * field's declared type and assigns it to the activity; unbind later sets those same fields back
 * to null. The object keeps the activity in target between the two calls, and unbind can run only
 * once, since it clears target and throws when called again.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PatientBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it is held until unbind, which nulls it and then uses that
   * null to detect a repeated call.
   */
  private PatientBasicInfoActivity target;

  @UiThread
  public PatientBasicInfoActivity_ViewBinding(PatientBasicInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientBasicInfoActivity_ViewBinding(PatientBasicInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not of the named
    // class, ButterKnife's Utils reports an error naming the field through the quoted description,
    // so the layout and the field types must stay in step. Fields are filled in the order listed,
    // and a failure partway leaves the earlier fields assigned.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tv_id_no'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_linkman_phone = Utils.findRequiredViewAsType(source, R.id.tv_linkman_phone, "field 'tv_linkman_phone'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    // The containers and the button are typed here as well, so changing a widget's class in the
    // layout means changing both the matching field and this class argument.
    target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
    target.ll_anzhen = Utils.findRequiredViewAsType(source, R.id.ll_anzhen, "field 'll_anzhen'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_linkman_phone = Utils.findRequiredViewAsType(source, R.id.ll_linkman_phone, "field 'll_linkman_phone'", LinearLayout.class);
    target.tv_vip_type = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tv_vip_type'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.ll_followup = Utils.findRequiredViewAsType(source, R.id.ll_followup, "field 'll_followup'", LinearLayout.class);
    target.ll_followup2 = Utils.findRequiredViewAsType(source, R.id.ll_followup2, "field 'll_followup2'", LinearLayout.class);
    target.ll_idcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'll_idcard'", LinearLayout.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.ll_not_followup = Utils.findRequiredViewAsType(source, R.id.ll_not_followup, "field 'll_not_followup'", LinearLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_linkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tv_linkman'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_record_id = Utils.findRequiredViewAsType(source, R.id.tv_record_id, "field 'tv_record_id'", TextView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_out_date = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tv_out_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientBasicInfoActivity target = this.target;
    // Guards against a second call; the target reference is the only record that unbinding has not
    // happened yet.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Every one of the 30 fields assigned in the constructor is reset, letting the views be
    // released with the activity's window; activity code that reads these fields after unbind sees
    // null.
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_idcard = null;
    target.tv_id_no = null;
    target.tv_birthday = null;
    target.tv_phone = null;
    target.tv_linkman_phone = null;
    target.tv_area = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_filter = null;
    target.tv_random = null;
    target.ll_step = null;
    target.ll_anzhen = null;
    target.ll_phone = null;
    target.ll_linkman_phone = null;
    target.tv_vip_type = null;
    target.ll_vip = null;
    target.ll_submit = null;
    target.ll_followup = null;
    target.ll_followup2 = null;
    target.ll_idcard = null;
    target.ll_area = null;
    target.ll_not_followup = null;
    target.btn_submit = null;
    target.tv_linkman = null;
    target.tv_relation = null;
    target.tv_record_id = null;
    target.tv_doc_name = null;
    target.tv_out_date = null;
  }
}
