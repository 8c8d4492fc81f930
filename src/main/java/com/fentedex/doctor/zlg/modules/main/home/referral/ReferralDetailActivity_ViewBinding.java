/*
 * Connects the detail screen's sixteen views to the activity's fields and releases them again. The
 * constructors look each view up by id under the given root and check its type. unbind drops the
 * target and nulls every field it set. Binding must happen after the content view is in place,
 * because every id is required.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class ReferralDetailActivity_ViewBinding implements Unbinder {
  private ReferralDetailActivity target;

  @UiThread
  public ReferralDetailActivity_ViewBinding(ReferralDetailActivity target) {
    // Uses the activity's decor view as the root, so every id must appear somewhere in the
    // window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralDetailActivity_ViewBinding(ReferralDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. A layout lacking any one of these views therefore cannot be bound at all.
    target.tv_meeting_time = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tv_meeting_time'", TextView.class);
    target.tv_check_title_one = Utils.findRequiredViewAsType(source, R.id.tv_check_title_one, "field 'tv_check_title_one'", TextView.class);
    target.tv_check_info_one = Utils.findRequiredViewAsType(source, R.id.tv_check_info_one, "field 'tv_check_info_one'", TextView.class);
    target.tv_check_doc = Utils.findRequiredViewAsType(source, R.id.tv_check_doc, "field 'tv_check_doc'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_patient_id_card = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card, "field 'tv_patient_id_card'", TextView.class);
    target.tv_reserve_time = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tv_reserve_time'", TextView.class);
    target.iv_referral_status = Utils.findRequiredViewAsType(source, R.id.iv_referral_status, "field 'iv_referral_status'", ImageView.class);
    target.tv_appro_time = Utils.findRequiredViewAsType(source, R.id.tv_appro_time, "field 'tv_appro_time'", TextView.class);
    target.tv_referral_status = Utils.findRequiredViewAsType(source, R.id.tv_referral_status, "field 'tv_referral_status'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_create_status = Utils.findRequiredViewAsType(source, R.id.tv_create_status, "field 'tv_create_status'", TextView.class);
    target.tv_condition_data = Utils.findRequiredViewAsType(source, R.id.tv_condition_data, "field 'tv_condition_data'", TextView.class);
    // The image strip must be an instance of the custom horizontal list view class, not just any
    // list.
    target.chlv_image = Utils.findRequiredViewAsType(source, R.id.chlv_image, "field 'chlv_image'", CustomHorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralDetailActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled so the activity holds no views after release. Any later read
    // of them gives null.
    target.tv_meeting_time = null;
    target.tv_check_title_one = null;
    target.tv_check_info_one = null;
    target.tv_check_doc = null;
    target.tv_patient_name = null;
    target.tv_patient_phone = null;
    target.tv_patient_id_card = null;
    target.tv_reserve_time = null;
    target.iv_referral_status = null;
    target.tv_appro_time = null;
    target.tv_referral_status = null;
    target.tv_info = null;
    target.tv_create_time = null;
    target.tv_create_status = null;
    target.tv_condition_data = null;
    target.chlv_image = null;
  }
}
