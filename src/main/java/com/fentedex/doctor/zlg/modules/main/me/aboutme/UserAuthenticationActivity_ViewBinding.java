/*
 * Connects UserAuthenticationActivity's annotated view fields to views in the activity's hierarchy
 * and later disconnects them. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the given root and assigns each field. unbind clears the same fields,
 * after which the activity's callbacks see null views, which is why its request callbacks check
 * butSave before using it.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  private UserAuthenticationActivity target;

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so the layout and the field types must agree.
    target.ivSubtitle = Utils.findRequiredViewAsType(source, R.id.iv_subtitle, "field 'ivSubtitle'", ImageView.class);
    target.llUserBasicsInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_basics_info, "field 'llUserBasicsInfo'", LinearLayout.class);
    target.llUserCredentials = Utils.findRequiredViewAsType(source, R.id.ll_user_credentials, "field 'llUserCredentials'", LinearLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
    target.llSaveRoot = Utils.findRequiredViewAsType(source, R.id.ll_save_root, "field 'llSaveRoot'", LinearLayout.class);
    target.ll_basicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basicInfo, "field 'll_basicInfo'", LinearLayout.class);
    target.ll_doctorCer = Utils.findRequiredViewAsType(source, R.id.ll_doctorCer, "field 'll_doctorCer'", LinearLayout.class);
    target.tv_basicInfo = Utils.findRequiredViewAsType(source, R.id.tv_basicInfo, "field 'tv_basicInfo'", TextView.class);
    target.tv_doctorCer = Utils.findRequiredViewAsType(source, R.id.tv_doctorCer, "field 'tv_doctorCer'", TextView.class);
    // The two indicator views are plain View fields, so they are looked up without a type check.
    target.v_basicInfo = Utils.findRequiredView(source, R.id.v_basicInfo, "field 'v_basicInfo'");
    target.v_doctorCer = Utils.findRequiredView(source, R.id.v_doctorCer, "field 'v_doctorCer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthenticationActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubtitle = null;
    target.llUserBasicsInfo = null;
    target.llUserCredentials = null;
    target.tvExplain = null;
    target.butSave = null;
    target.llSaveRoot = null;
    target.ll_basicInfo = null;
    target.ll_doctorCer = null;
    target.tv_basicInfo = null;
    target.tv_doctorCer = null;
    target.v_basicInfo = null;
    target.v_doctorCer = null;
  }
}
