/*
 * Connects the view fields of UserAuthenticationVipActivity to its layout and releases them again,
 * following the same pattern as UserAuthenticationActivity_ViewBinding. The constructor assigns
 * sixteen fields: an EditText, two UploadImageView views, three CustomGridView grids, and several
 * TextViews and LinearLayouts. unbind sets the same sixteen fields to null.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.UploadImageView;

public class UserAuthenticationVipActivity_ViewBinding implements Unbinder {
  private UserAuthenticationVipActivity target;

  @UiThread
  public UserAuthenticationVipActivity_ViewBinding(UserAuthenticationVipActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationVipActivity_ViewBinding(UserAuthenticationVipActivity target,
      View source) {
    this.target = target;

    target.ll_explain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'll_explain'", LinearLayout.class);
    // A missing id or a view of another class throws an IllegalStateException naming the field.
    // Every id here must therefore exist in the activity's layout with the stated class.
    target.etIdcrd = Utils.findRequiredViewAsType(source, R.id.et_idcrd, "field 'etIdcrd'", EditText.class);
    target.tvIdcardSample = Utils.findRequiredViewAsType(source, R.id.tv_idcard_sample, "field 'tvIdcardSample'", TextView.class);
    target.ivIdcardUplordFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_uplord_front, "field 'ivIdcardUplordFront'", UploadImageView.class);
    target.ivIdcardUplordVerso = Utils.findRequiredViewAsType(source, R.id.iv_idcard_uplord_verso, "field 'ivIdcardUplordVerso'", UploadImageView.class);
    target.tvCredentiaSample = Utils.findRequiredViewAsType(source, R.id.tv_credentia_sample, "field 'tvCredentiaSample'", TextView.class);
    target.ll_idcard_root = Utils.findRequiredViewAsType(source, R.id.ll_idcard_root, "field 'll_idcard_root'", LinearLayout.class);
    target.cgvCredentias1 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias1, "field 'cgvCredentias1'", CustomGridView.class);
    target.cgvCredentias2 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias2, "field 'cgvCredentias2'", CustomGridView.class);
    target.cgvCredentias3 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias3, "field 'cgvCredentias3'", CustomGridView.class);
    target.tvIdCardNumPassTag = Utils.findRequiredViewAsType(source, R.id.tvIdCardNumPassTag, "field 'tvIdCardNumPassTag'", TextView.class);
    target.tvIdCardPassTag = Utils.findRequiredViewAsType(source, R.id.tvIdCardPassTag, "field 'tvIdCardPassTag'", TextView.class);
    target.tvCredentias1PassTag = Utils.findRequiredViewAsType(source, R.id.tvCredentias1PassTag, "field 'tvCredentias1PassTag'", TextView.class);
    target.tvCredentias2PassTag = Utils.findRequiredViewAsType(source, R.id.tvCredentias2PassTag, "field 'tvCredentias2PassTag'", TextView.class);
    target.tvCredentias3PassTag = Utils.findRequiredViewAsType(source, R.id.tvCredentias3PassTag, "field 'tvCredentias3PassTag'", TextView.class);
    // btuSave is bound as a TextView, so the layout may declare it as a TextView or any subclass
    // of it, such as Button.
    target.btuSave = Utils.findRequiredViewAsType(source, R.id.btuSave, "field 'btuSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthenticationVipActivity target = this.target;
    // Calling unbind twice throws, and the activity reference is dropped before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are null from here on, so any code running after unbind must not
    // use them.
    target.ll_explain = null;
    target.etIdcrd = null;
    target.tvIdcardSample = null;
    target.ivIdcardUplordFront = null;
    target.ivIdcardUplordVerso = null;
    target.tvCredentiaSample = null;
    target.ll_idcard_root = null;
    target.cgvCredentias1 = null;
    target.cgvCredentias2 = null;
    target.cgvCredentias3 = null;
    target.tvIdCardNumPassTag = null;
    target.tvIdCardPassTag = null;
    target.tvCredentias1PassTag = null;
    target.tvCredentias2PassTag = null;
    target.tvCredentias3PassTag = null;
    target.btuSave = null;
  }
}
