/*
 * Binds UpdateCertifyAvatorActivity's ivAvator, btnSubmit and tvChecking to their views and routes
 * taps on the image and the button to onViewClicked. The two clickable views are kept for unbind,
 * which clears the fields, detaches both listeners and accepts only one call.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class UpdateCertifyAvatorActivity_ViewBinding implements Unbinder {
  private UpdateCertifyAvatorActivity target;

  private View ivAvatorView;
  private View btnSubmitView;

  @UiThread
  public UpdateCertifyAvatorActivity_ViewBinding(UpdateCertifyAvatorActivity target) {
    // With no explicit source, lookups search the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCertifyAvatorActivity_ViewBinding(final UpdateCertifyAvatorActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails at once with this message instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivAvator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, R.id.ivAvator, "field 'ivAvator'", AppCompatImageView.class);
    ivAvatorView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChecking only gets looked up and cast; it has no listener to detach later.
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tvChecking, "field 'tvChecking'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCertifyAvatorActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.btnSubmit = null;
    target.tvChecking = null;

    // Detaching the listeners releases the views' hold on the activity.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
