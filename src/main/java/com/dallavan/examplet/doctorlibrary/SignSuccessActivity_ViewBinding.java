/*
 * Connects SignSuccessActivity's view fields to its layout, routes back-arrow clicks to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the activity's
 * window decor view, so the layout must already be set. Each lookup fails if the id is missing or
 * the view has the wrong type.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignSuccessActivity_ViewBinding implements Unbinder {
  private SignSuccessActivity target;

  private View llBackView;

  @UiThread
  public SignSuccessActivity_ViewBinding(SignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSuccessActivity_ViewBinding(final SignSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_Back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_Back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a tap that arrives right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessActivity target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvImgs = null;

    // llBackView is held separately because target.llBack has already been nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
