/*
 * Connects DocCertifyActivity's image view and save button to their fields and routes clicks on
 * both to onViewClicked, then undoes all of it in unbind. The one-argument constructor binds
 * against the activity's window decor view. The activity's content view must therefore be set
 * before binding, or the required-view lookups fail.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DocCertifyActivity_ViewBinding implements Unbinder {
  private DocCertifyActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners attached here.
   */
  private View ivCertifyView;
  private View btnSubmitView;

  @UiThread
  public DocCertifyActivity_ViewBinding(DocCertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocCertifyActivity_ViewBinding(final DocCertifyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if the id is missing from the layout, so a
    // layout without this view fails at binding time.
    view = Utils.findRequiredView(source, R.id.ivCertify, "field 'ivCertify' and method 'onViewClicked'");
    target.ivCertify = Utils.castView(view, R.id.ivCertify, "field 'ivCertify'", AppCompatImageView.class);
    ivCertifyView = view;
    // The debounced listener passes the clicked view itself to onViewClicked, which dispatches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocCertifyActivity target = this.target;
    // A second unbind throws instead of running again; nulling target first marks the binding as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertify = null;
    target.btnSubmit = null;

    ivCertifyView.setOnClickListener(null);
    ivCertifyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
