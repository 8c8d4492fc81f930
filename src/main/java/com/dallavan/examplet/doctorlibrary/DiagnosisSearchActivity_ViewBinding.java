/*
 * Links DiagnosisSearchActivity's three annotated fields to its layout and routes clicks on the
 * cancel view to onViewClicked. unbind clears the fields and removes that listener, and throws if
 * called twice.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiagnosisSearchActivity_ViewBinding implements Unbinder {
  private DiagnosisSearchActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view2131492935;

  @UiThread
  public DiagnosisSearchActivity_ViewBinding(DiagnosisSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisSearchActivity_ViewBinding(final DiagnosisSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
    // findRequiredView fails with this description if the view is absent; castView then checks its
    // type.
    view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
    target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
    view2131492935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rySearch = Utils.findRequiredViewAsType(source, R.id.ry_Search, "field 'rySearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisSearchActivity target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.llCencle = null;
    target.rySearch = null;

    // Removing the listener stops clicks from reaching the finished activity.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
  }
}
