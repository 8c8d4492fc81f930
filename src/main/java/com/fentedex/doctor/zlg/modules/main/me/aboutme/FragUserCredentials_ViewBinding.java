/*
 * Connects the fragment's @BindView fields to views in the inflated layout and clears them again.
 * The constructor looks up each of the nine ids in source and casts the view to the field's
 * declared type; findRequiredViewAsType fails with an error naming the field when a view is
 * missing or of another type. unbind nulls every field and the held target so the views are no
 * longer referenced, and a second call throws IllegalStateException.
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

public class FragUserCredentials_ViewBinding implements Unbinder {
  private FragUserCredentials target;

  @UiThread
  public FragUserCredentials_ViewBinding(FragUserCredentials target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised if this id is missing or has the wrong
    // type.
    target.etIdcrd = Utils.findRequiredViewAsType(source, R.id.et_idcrd, "field 'etIdcrd'", EditText.class);
    target.tvIdcardSample = Utils.findRequiredViewAsType(source, R.id.tv_idcard_sample, "field 'tvIdcardSample'", TextView.class);
    target.ivIdcardUplordFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_uplord_front, "field 'ivIdcardUplordFront'", UploadImageView.class);
    target.ivIdcardUplordVerso = Utils.findRequiredViewAsType(source, R.id.iv_idcard_uplord_verso, "field 'ivIdcardUplordVerso'", UploadImageView.class);
    target.tvCredentiaSample = Utils.findRequiredViewAsType(source, R.id.tv_credentia_sample, "field 'tvCredentiaSample'", TextView.class);
    target.ll_idcard_root = Utils.findRequiredViewAsType(source, R.id.ll_idcard_root, "field 'll_idcard_root'", LinearLayout.class);
    target.cgvCredentias1 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias1, "field 'cgvCredentias1'", CustomGridView.class);
    target.cgvCredentias2 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias2, "field 'cgvCredentias2'", CustomGridView.class);
    target.cgvCredentias3 = Utils.findRequiredViewAsType(source, R.id.cgv_credentias3, "field 'cgvCredentias3'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragUserCredentials target = this.target;
    // target doubles as the bound flag; it is cleared before the fields, so a second unbind fails
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdcrd = null;
    target.tvIdcardSample = null;
    target.ivIdcardUplordFront = null;
    target.ivIdcardUplordVerso = null;
    target.tvCredentiaSample = null;
    target.ll_idcard_root = null;
    target.cgvCredentias1 = null;
    target.cgvCredentias2 = null;
    target.cgvCredentias3 = null;
  }
}
