/*
 * Butter Knife view binding for ERecipeActivity. The constructor finds each annotated view by id
 * under a root view and assigns it straight into the activity's package-private fields, failing if
 * a view is missing or of the wrong type. unbind releases those references once and refuses a
 * second call.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ERecipeActivity_ViewBinding implements Unbinder {
  private ERecipeActivity target;

  @UiThread
  public ERecipeActivity_ViewBinding(ERecipeActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ERecipeActivity_ViewBinding(ERecipeActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or has a different
    // type.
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
    ERecipeActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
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
