/*
 * Butter Knife binding class for the renewal application screen. The constructor looks up each
 * annotated view in the given root, stores it on the activity, and wires the submit button to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the view fields
 * and the click listener, and it may be called only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;

public class RecipeExtendAppleActivity_ViewBinding implements Unbinder {
  private RecipeExtendAppleActivity target;

  private View view2131296357;

  @UiThread
  public RecipeExtendAppleActivity_ViewBinding(RecipeExtendAppleActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeExtendAppleActivity_ViewBinding(final RecipeExtendAppleActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvMedicine = Utils.findRequiredViewAsType(source, R.id.rvMedicine, "field 'rvMedicine'", CustomListView.class);
    target.clvTag = Utils.findRequiredViewAsType(source, R.id.clvTag, "field 'clvTag'", CustomListView.class);
    target.cgvRecipe = Utils.findRequiredViewAsType(source, R.id.cgvRecipe, "field 'cgvRecipe'", CustomHorizontalListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", AppCompatTextView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.slRoot, "field 'slRoot'", NestedScrollView.class);
    // The button is fetched as a plain view first, so the same reference can be cast into the
    // field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeExtendAppleActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMedicine = null;
    target.clvTag = null;
    target.cgvRecipe = null;
    target.tvName = null;
    target.tvArea = null;
    target.slRoot = null;
    target.btnSubmit = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
