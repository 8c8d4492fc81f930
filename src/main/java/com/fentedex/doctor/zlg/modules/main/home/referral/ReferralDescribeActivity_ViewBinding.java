/*
 * Connects the description screen's web view and button to the activity's fields, and releases
 * them again. The constructors look each view up by id under the given root, the window's decor
 * view by default, and unbind clears both fields.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ReferralDescribeActivity_ViewBinding implements Unbinder {
  private ReferralDescribeActivity target;

  @UiThread
  public ReferralDescribeActivity_ViewBinding(ReferralDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralDescribeActivity_ViewBinding(ReferralDescribeActivity target, View source) {
    this.target = target;

    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // The lookup fails with an exception naming the field when the id is missing or the view is
    // not a Button.
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralDescribeActivity target = this.target;
    // Unbinding twice fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.bt_next = null;
  }
}
