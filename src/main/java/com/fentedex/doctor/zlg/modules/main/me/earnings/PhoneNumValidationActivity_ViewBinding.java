/*
 * Connects the five view fields of PhoneNumValidationActivity to views found by id. It searches
 * the window's decor view unless a root view is given. Each lookup throws when the id is missing
 * or the view has another type. unbind nulls every field and the stored target, and a second call
 * throws IllegalStateException because the target is already cleared.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PhoneNumValidationActivity_ViewBinding implements Unbinder {
    private PhoneNumValidationActivity target;

    @UiThread
    public PhoneNumValidationActivity_ViewBinding(PhoneNumValidationActivity target) {
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneNumValidationActivity_ViewBinding(PhoneNumValidationActivity target, View source) {
      // The target is kept only so unbind can clear its fields later.
      this.target = target;

      target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
      target.ivDeleteCode = Utils.findRequiredViewAsType(source, R.id.ivDeleteCode, "field 'ivDeleteCode'", ImageView.class);
      target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
      target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      PhoneNumValidationActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvPhone = null;
      target.etCode = null;
      target.ivDeleteCode = null;
      target.tvCode = null;
      target.btnSave = null;
    }
  }
