/*
 * Binds the views of CardActivity by looking up each id in a root view and assigning the result to
 * the matching field, and clears those fields again on unbind. The one-argument constructor uses
 * the activity's window decor view as the root, so it must run after setContentView has installed
 * the layout.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_medicaldesc = Utils.findRequiredViewAsType(source, R.id.et_medicaldesc, "field 'et_medicaldesc'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_submit'", Button.class);
    target.bt_attestation = Utils.findRequiredViewAsType(source, R.id.bt_attestation, "field 'bt_attestation'", Button.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_attestation = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'll_attestation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to its views once binding ends.
    target.et_name = null;
    target.tv_hospital = null;
    target.tv_department = null;
    target.tv_professional = null;
    target.et_phone = null;
    target.et_medicaldesc = null;
    target.bt_submit = null;
    target.bt_attestation = null;
    target.ll_info = null;
    target.ll_attestation = null;
  }
}
