/*
 * Connects the explain screen's tvContent field to the TextView with that id, and clears it again
 * on unbind. The one-argument constructor searches the whole window, and a binding may be unbound
 * only once.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.text.Html;
import android.widget.TextView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the WithdrawDepositExplainActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class WithdrawDepositExplainActivity_ViewBinding implements Unbinder {
  private WithdrawDepositExplainActivity target;

  @UiThread
  public WithdrawDepositExplainActivity_ViewBinding(WithdrawDepositExplainActivity target) {
    // Uses the window's decor view as the root, so the screen's layout must already be set or the
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositExplainActivity_ViewBinding(final WithdrawDepositExplainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when no TextView with this id is found, naming the field in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositExplainActivity target = this.target;
    // A second unbind fails here, because the first one cleared target before releasing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
