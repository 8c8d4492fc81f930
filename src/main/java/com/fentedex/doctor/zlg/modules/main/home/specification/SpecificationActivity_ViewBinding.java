/*
 * Wires the activity's annotated view fields to the views in its layout, and clears them again.
 * The one-argument constructor searches the window's decor view and hands off to the two-argument
 * one, which looks up each id and assigns it to the matching field. unbind may run only once: it
 * drops the target and then nulls every bound field.
 */
package com.fentedex.doctor.zlg.modules.main.home.specification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class SpecificationActivity_ViewBinding implements Unbinder {
  private SpecificationActivity target;

  @UiThread
  public SpecificationActivity_ViewBinding(SpecificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationActivity_ViewBinding(SpecificationActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class, and the quoted field name goes into that message.
    target.llNumLeft = Utils.findRequiredViewAsType(source, R.id.ll_numLeft, "field 'llNumLeft'", LinearLayout.class);
    target.llNumCentre = Utils.findRequiredViewAsType(source, R.id.ll_numCentre, "field 'llNumCentre'", LinearLayout.class);
    target.llNumRight = Utils.findRequiredViewAsType(source, R.id.ll_numRight, "field 'llNumRight'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvNumLeft = Utils.findRequiredViewAsType(source, R.id.tv_numLeft, "field 'tvNumLeft'", TextView.class);
    target.tvNumCentre = Utils.findRequiredViewAsType(source, R.id.tv_numCentre, "field 'tvNumCentre'", TextView.class);
    target.tvNumRight = Utils.findRequiredViewAsType(source, R.id.tv_numRight, "field 'tvNumRight'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The indicators are bound as plain View, so no type check is made.
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.vCentre = Utils.findRequiredView(source, R.id.v_centre, "field 'vCentre'");
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.ptrlPat = Utils.findRequiredViewAsType(source, R.id.ptrl_pat, "field 'ptrlPat'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind fails the check
    // above.
    this.target = null;

    // Nulling every field lets the bound views be released, and any later use of them in the
    // activity throws NullPointerException.
    target.llNumLeft = null;
    target.llNumCentre = null;
    target.llNumRight = null;
    target.ivBack = null;
    target.tvEmpty = null;
    target.tvNumLeft = null;
    target.tvNumCentre = null;
    target.tvNumRight = null;
    target.tvPrompt = null;
    target.tvConfirm = null;
    target.vLeft = null;
    target.vCentre = null;
    target.vRight = null;
    target.ptrlPat = null;
  }
}
