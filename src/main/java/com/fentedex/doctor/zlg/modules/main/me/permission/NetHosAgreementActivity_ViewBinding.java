/*
 * Binds NetHosAgreementActivity's tvContent from a root view, by default the window's decor view,
 * and fails if the id is absent or is not a text view. unbind nulls that field once and throws on
 * a second call. With no click handlers, no views are kept for it.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class NetHosAgreementActivity_ViewBinding implements Unbinder {
  private NetHosAgreementActivity target;

  @UiThread
  public NetHosAgreementActivity_ViewBinding(NetHosAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetHosAgreementActivity_ViewBinding(NetHosAgreementActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetHosAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
