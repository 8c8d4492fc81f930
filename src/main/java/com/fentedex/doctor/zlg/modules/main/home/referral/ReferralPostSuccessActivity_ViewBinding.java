/*
 * Connects the confirmation screen's single button to the activity's field and releases it again.
 * The root defaults to the window's decor view, and the lookup requires a Button under the given
 * id.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ReferralPostSuccessActivity_ViewBinding implements Unbinder {
  private ReferralPostSuccessActivity target;

  @UiThread
  public ReferralPostSuccessActivity_ViewBinding(ReferralPostSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralPostSuccessActivity_ViewBinding(ReferralPostSuccessActivity target, View source) {
    this.target = target;

    target.bt_go_detail = Utils.findRequiredViewAsType(source, R.id.bt_go_detail, "field 'bt_go_detail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralPostSuccessActivity target = this.target;
    // Calling unbind again throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After release the activity's button field reads null.
    target.bt_go_detail = null;
  }
}
