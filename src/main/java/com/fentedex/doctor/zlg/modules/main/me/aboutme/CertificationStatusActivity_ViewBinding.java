/*
 * Connects the seven view fields of the certification status activity to their layout views by id,
 * and sets every one of them back to null on unbind. Each lookup also checks the view's type.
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

public class CertificationStatusActivity_ViewBinding implements Unbinder {
  private CertificationStatusActivity target;

  @UiThread
  public CertificationStatusActivity_ViewBinding(CertificationStatusActivity target) {
    // The single-argument form uses the activity's decor view as the search root, so the content
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationStatusActivity_ViewBinding(CertificationStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.ivStatusImg, "field 'ivStatusImg'", ImageView.class);
    target.llInCertification = Utils.findRequiredViewAsType(source, R.id.llInCertification, "field 'llInCertification'", LinearLayout.class);
    target.llCertificationFailure = Utils.findRequiredViewAsType(source, R.id.llCertificationFailure, "field 'llCertificationFailure'", LinearLayout.class);
    target.tvServiceTel = Utils.findRequiredViewAsType(source, R.id.tvServiceTel, "field 'tvServiceTel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnReAuth = Utils.findRequiredViewAsType(source, R.id.btnReAuth, "field 'btnReAuth'", Button.class);
    target.tvFailureInfo = Utils.findRequiredViewAsType(source, R.id.tvFailureInfo, "field 'tvFailureInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationStatusActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the activity, and any later access
    // through these fields fails.
    target.ivStatusImg = null;
    target.llInCertification = null;
    target.llCertificationFailure = null;
    target.tvServiceTel = null;
    target.tvTitle = null;
    target.btnReAuth = null;
    target.tvFailureInfo = null;
  }
}
