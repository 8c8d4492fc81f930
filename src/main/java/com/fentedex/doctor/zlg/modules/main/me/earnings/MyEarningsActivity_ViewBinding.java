/*
 * Connects the four view fields of MyEarningsActivity to views found by id, and later clears them.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. A missing or wrongly typed view makes the lookup throw. unbind nulls
 * the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class MyEarningsActivity_ViewBinding implements Unbinder {
    private MyEarningsActivity target;

    @UiThread
    public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEarningsActivity_ViewBinding(MyEarningsActivity target, View source) {
      this.target = target;

      target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
      target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
      target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
      target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      MyEarningsActivity target = this.target;
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvMoney = null;
      target.tvExplain = null;
      target.tvHint = null;
      target.btnSubmit = null;
    }
  }
