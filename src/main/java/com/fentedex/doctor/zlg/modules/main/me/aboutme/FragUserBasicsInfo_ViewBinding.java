/*
 * Connects the eleven view fields of the user basics info fragment, covering avatar images, name,
 * gender, hospital, two departments, title, work phone, description and major, to their layout
 * views, and sets them back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class FragUserBasicsInfo_ViewBinding implements Unbinder {
  private FragUserBasicsInfo target;

  /**
   * Only the two-argument constructor exists, so the caller must pass the root view that holds
   * these ids.
   */
  @UiThread
  public FragUserBasicsInfo_ViewBinding(FragUserBasicsInfo target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of a different class.
    // Binding therefore needs a layout containing all eleven ids.
    target.iv_about_me_icon = Utils.findRequiredViewAsType(source, R.id.iv_about_me_icon, "field 'iv_about_me_icon'", ImageView.class);
    target.ivAvatorStatus = Utils.findRequiredViewAsType(source, R.id.ivAvatorStatus, "field 'ivAvatorStatus'", ImageView.class);
    target.et_about_me_name = Utils.findRequiredViewAsType(source, R.id.et_about_me_name, "field 'et_about_me_name'", EditText.class);
    target.tv_about_me_gender = Utils.findRequiredViewAsType(source, R.id.tv_about_me_gender, "field 'tv_about_me_gender'", TextView.class);
    target.tv_about_me_hospital = Utils.findRequiredViewAsType(source, R.id.tv_about_me_hospital, "field 'tv_about_me_hospital'", TextView.class);
    target.tv_about_me_department = Utils.findRequiredViewAsType(source, R.id.tv_about_me_department, "field 'tv_about_me_department'", TextView.class);
    // department and department2 are separate TextViews with separate ids. Swapping their ids here
    // would swap which field receives which view.
    target.tv_about_me_department2 = Utils.findRequiredViewAsType(source, R.id.tv_about_me_department2, "field 'tv_about_me_department2'", TextView.class);
    target.tv_about_me_title = Utils.findRequiredViewAsType(source, R.id.tv_about_me_title, "field 'tv_about_me_title'", TextView.class);
    target.et_about_me_workphone = Utils.findRequiredViewAsType(source, R.id.et_about_me_workphone, "field 'et_about_me_workphone'", EditText.class);
    target.et_about_me_desc = Utils.findRequiredViewAsType(source, R.id.et_about_me_desc, "field 'et_about_me_desc'", EditText.class);
    target.et_about_me_major = Utils.findRequiredViewAsType(source, R.id.et_about_me_major, "field 'et_about_me_major'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragUserBasicsInfo target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these fields gives null, so code in the fragment that
    // touches them after unbind must check for null.
    target.iv_about_me_icon = null;
    target.ivAvatorStatus = null;
    target.et_about_me_name = null;
    target.tv_about_me_gender = null;
    target.tv_about_me_hospital = null;
    target.tv_about_me_department = null;
    target.tv_about_me_department2 = null;
    target.tv_about_me_title = null;
    target.et_about_me_workphone = null;
    target.et_about_me_desc = null;
    target.et_about_me_major = null;
  }
}
