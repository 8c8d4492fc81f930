/*
 * Binds each annotated view field of the patient-edit activity to its view in the layout, and
 * clears those fields again on unbind. Binding must happen after the layout is set, since every
 * lookup is required to succeed.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class PatientInfoEditActivity_ViewBinding implements Unbinder {
  private PatientInfoEditActivity target;

  @UiThread
  public PatientInfoEditActivity_ViewBinding(PatientInfoEditActivity target) {
    // With no explicit root, the views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoEditActivity_ViewBinding(PatientInfoEditActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different type fails binding right here
    // instead of leaving a null field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.et_referral_doc = Utils.findRequiredViewAsType(source, R.id.et_referral_doc, "field 'et_referral_doc'", EditText.class);
    target.et_medicaldesc = Utils.findRequiredViewAsType(source, R.id.et_medicaldesc, "field 'et_medicaldesc'", EditText.class);
    target.chlv_image = Utils.findRequiredViewAsType(source, R.id.chlv_image, "field 'chlv_image'", CustomHorizontalListView.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.tv_uploading_image = Utils.findRequiredViewAsType(source, R.id.tv_uploading_image, "field 'tv_uploading_image'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInfoEditActivity target = this.target;
    // A second unbind throws, because `target` was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.et_name = null;
    target.rb_male = null;
    target.rb_female = null;
    target.rg_sex = null;
    target.tv_birthday = null;
    target.et_phone = null;
    target.et_idcard = null;
    target.et_referral_doc = null;
    target.et_medicaldesc = null;
    target.chlv_image = null;
    target.bt_save = null;
    target.sv_root = null;
    target.tv_uploading_image = null;
  }
}
