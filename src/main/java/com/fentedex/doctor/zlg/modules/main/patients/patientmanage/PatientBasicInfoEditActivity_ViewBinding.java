/*
 * Wires PatientBasicInfoEditActivity's annotated view fields to the views of its layout and
 * releases them. Constructing it with only the activity searches the window's decor view; the
 * other constructor searches a supplied root and assigns 28 fields by id and type. unbind drops
 * the activity reference first and then nulls each of those fields, and a second unbind throws
 * because the reference is already gone.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PatientBasicInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is what marks the binding as
   * already released.
   */
  private PatientBasicInfoEditActivity target;

  @UiThread
  public PatientBasicInfoEditActivity_ViewBinding(PatientBasicInfoEditActivity target) {
    // The decor view contains the content set by setContentView in loadViewLayout, so this form
    // only finds the views after that call has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientBasicInfoEditActivity_ViewBinding(PatientBasicInfoEditActivity target,
      View source) {
    this.target = target;

    // Required lookups: a view missing under source, or of a different class than given, makes
    // Utils raise an error naming the field from the quoted text, and fields assigned before that
    // failure stay set.
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // Name and phone are bound as EditText here, matching the fields whose typed text saveUsetInfo
    // sends; in the display screen's binding they are TextView fields with other ids.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.ll_idcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'll_idcard'", LinearLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.tv_linkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tv_linkman'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_linkman_phone = Utils.findRequiredViewAsType(source, R.id.tv_linkman_phone, "field 'tv_linkman_phone'", TextView.class);
    target.ll_linkman_phone = Utils.findRequiredViewAsType(source, R.id.ll_linkman_phone, "field 'll_linkman_phone'", LinearLayout.class);
    target.ll_followup = Utils.findRequiredViewAsType(source, R.id.ll_followup, "field 'll_followup'", LinearLayout.class);
    target.tv_record_id = Utils.findRequiredViewAsType(source, R.id.tv_record_id, "field 'tv_record_id'", TextView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_out_date = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tv_out_date'", TextView.class);
    target.ll_followup2 = Utils.findRequiredViewAsType(source, R.id.ll_followup2, "field 'll_followup2'", LinearLayout.class);
    target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tv_id_no'", TextView.class);
    // ll_anzhen, ll_vip, ll_step, ll_followup, ll_followup2 and ll_idcard are the containers
    // getDataFromLastActivity hides by user type, so removing one from the layout breaks both this
    // lookup and that switch.
    target.ll_anzhen = Utils.findRequiredViewAsType(source, R.id.ll_anzhen, "field 'll_anzhen'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.ll_not_followup = Utils.findRequiredViewAsType(source, R.id.ll_not_followup, "field 'll_not_followup'", LinearLayout.class);
    target.tv_vip_type = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tv_vip_type'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientBasicInfoEditActivity target = this.target;
    // Rejects a repeated unbind; target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each field bound above so the views can be released with the window; afterwards the
    // activity's fields read as null, and showPage or saveUsetInfo would find no views.
    target.tv_filter = null;
    target.tv_random = null;
    target.ll_step = null;
    target.tv_sex = null;
    target.et_name = null;
    target.ll_phone = null;
    target.tv_idcard = null;
    target.ll_idcard = null;
    target.tv_birthday = null;
    target.tv_area = null;
    target.ll_area = null;
    target.tv_linkman = null;
    target.tv_relation = null;
    target.tv_linkman_phone = null;
    target.ll_linkman_phone = null;
    target.ll_followup = null;
    target.tv_record_id = null;
    target.tv_doc_name = null;
    target.tv_out_date = null;
    target.ll_followup2 = null;
    target.tv_id_no = null;
    target.ll_anzhen = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.ll_not_followup = null;
    target.tv_vip_type = null;
    target.ll_vip = null;
    target.et_phone = null;
  }
}
