/*
 * Connects RecipeImgActivity's lvImgs field to the ListView with id lvImgs, and clears the field
 * again on unbind. Each binding object can be unbound only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class RecipeImgActivity_ViewBinding implements Unbinder {
  private RecipeImgActivity target;

  @UiThread
  public RecipeImgActivity_ViewBinding(RecipeImgActivity target) {
    // Uses the activity window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeImgActivity_ViewBinding(RecipeImgActivity target, View source) {
    this.target = target;

    target.lvImgs = Utils.findRequiredViewAsType(source, R.id.lvImgs, "field 'lvImgs'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeImgActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvImgs = null;
  }
}
