/*
 * Binds the prescription detail activity's text views and drug RecyclerView by looking them up by
 * id in a view hierarchy and storing them in the activity's fields. unbind() nulls those fields
 * again so they no longer reference the views, and a second call throws.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudERecipeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(), so this binding instance works for one bind/unbind cycle only.
   */
  private CloudERecipeActivity target;

  @UiThread
  public CloudERecipeActivity_ViewBinding(CloudERecipeActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudERecipeActivity_ViewBinding(CloudERecipeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so any required view
    // that is absent stops the binding here.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    target.tvDia = Utils.findRequiredViewAsType(source, R.id.tvDia, "field 'tvDia'", AppCompatTextView.class);
    target.ryDrug = Utils.findRequiredViewAsType(source, R.id.ryDrug, "field 'ryDrug'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudERecipeActivity target = this.target;
    // Guards against clearing the fields twice through the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvName = null;
    target.tvSexAge = null;
    target.tvPhone = null;
    target.tvDesc = null;
    target.tvDia = null;
    target.ryDrug = null;
  }
}
