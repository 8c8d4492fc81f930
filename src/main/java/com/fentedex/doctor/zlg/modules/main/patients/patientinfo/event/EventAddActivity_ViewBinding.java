/*
 * Connects EventAddActivity's annotated view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the activity's decor view, and each lookup requires
 * the id to exist and the view to match the field's type. unbind nulls every field and may run
 * only once.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.event;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class EventAddActivity_ViewBinding implements Unbinder {
  private EventAddActivity target;

  @UiThread
  public EventAddActivity_ViewBinding(EventAddActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventAddActivity_ViewBinding(EventAddActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.rvSubContent = Utils.findRequiredViewAsType(source, R.id.rvSubContent, "field 'rvSubContent'", RecyclerView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", AppCompatEditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", AppCompatTextView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'svRoot'", NestedScrollView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAddActivity target = this.target;
    // A second unbind finds target already null and throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes the check above catch repeated
    // calls.
    this.target = null;

    target.btnSave = null;
    target.llSave = null;
    target.rvContent = null;
    target.rvSubContent = null;
    target.etOther = null;
    target.tvTime = null;
    target.tvSubTitle = null;
    target.svRoot = null;
    target.llOther = null;
  }
}
