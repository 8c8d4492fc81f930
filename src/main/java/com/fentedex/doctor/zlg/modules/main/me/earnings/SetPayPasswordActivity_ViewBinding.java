/*
 * Connects SetPayPasswordActivity's four annotated fields (hint text, sub hint, password input and
 * save button) to views looked up by id, by default from the activity's decor view. Lookups use
 * findRequiredViewAsType, which fails when a view is absent or not the expected class. unbind
 * clears the target reference first and then each field, so the activity no longer holds these
 * views.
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
import com.fentedex.doctor.zlg.ui.PayPsdInputView;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    private SetPayPasswordActivity target;

    @UiThread
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target, View source) {
        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvSubHint = Utils.findRequiredViewAsType(source, R.id.tvSubHint, "field 'tvSubHint'", TextView.class);
        target.ppivPayPsd = Utils.findRequiredViewAsType(source, R.id.ppivPayPsd, "field 'ppivPayPsd'", PayPsdInputView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // Guards against unbinding twice; the second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.tvSubHint = null;
        target.ppivPayPsd = null;
        target.btnSave = null;
    }
}
