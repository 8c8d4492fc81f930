/*
 * Connects BpExplainActivity's four view fields to views found by id under a root view, and clears
 * them again on unbind. A binding can be unbound only once.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class BpExplainActivity_ViewBinding implements Unbinder {
  private BpExplainActivity target;

  @UiThread
  public BpExplainActivity_ViewBinding(BpExplainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpExplainActivity_ViewBinding(BpExplainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted field name
    // goes into that error message.
    target.ivContent1 = Utils.findRequiredViewAsType(source, R.id.ivContent1, "field 'ivContent1'", AppCompatImageView.class);
    target.ivContent2 = Utils.findRequiredViewAsType(source, R.id.ivContent2, "field 'ivContent2'", AppCompatImageView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpExplainActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent1 = null;
    target.ivContent2 = null;
    target.llHint = null;
    target.tvHint = null;
  }
}
