/*
 * Fills the view fields of RegisterActivity from a view hierarchy and clears them again. The
 * one-argument constructor uses the activity window's decor view as the source, and the
 * two-argument constructor looks up each field's id in the given source. After unbind, every field
 * it set is null and the binding cannot be reused.
 */
package com.fentedex.doctor.zlg.modules.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
    target.iv_delete_code = Utils.findRequiredViewAsType(source, R.id.iv_delete_code, "field 'iv_delete_code'", ImageView.class);
    target.iv_delete_password = Utils.findRequiredViewAsType(source, R.id.iv_delete_password, "field 'iv_delete_password'", ImageView.class);
    target.et_iphone = Utils.findRequiredViewAsType(source, R.id.et_iphone, "field 'et_iphone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.ll_phone_login = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'll_phone_login'", LinearLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.ll_password_login = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'll_password_login'", LinearLayout.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_agreement2 = Utils.findRequiredViewAsType(source, R.id.tv_agreement2, "field 'tv_agreement2'", TextView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_back_black = Utils.findRequiredViewAsType(source, R.id.iv_back_black, "field 'iv_back_black'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of clearing again, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; RegisterActivity's request
    // callbacks check bt_login for null because of this.
    target.iv_delete_phone = null;
    target.iv_delete_code = null;
    target.iv_delete_password = null;
    target.et_iphone = null;
    target.et_code = null;
    target.tv_code = null;
    target.ll_phone_login = null;
    target.et_password = null;
    target.ll_password_login = null;
    target.bt_login = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.tv_title_name = null;
    target.iv_back_black = null;
    target.iv_logo = null;
  }
}
