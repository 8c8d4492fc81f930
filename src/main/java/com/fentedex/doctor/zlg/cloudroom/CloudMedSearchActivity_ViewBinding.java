/*
 * Connects CloudMedSearchActivity's bound fields to views under a root view and sends clicks on
 * the cancel row to onViewClicked(); unbind() clears the same fields and removes that listener.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class CloudMedSearchActivity_ViewBinding implements Unbinder {
  private CloudMedSearchActivity target;

  private View llCencleView;

  @UiThread
  public CloudMedSearchActivity_ViewBinding(CloudMedSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudMedSearchActivity_ViewBinding(final CloudMedSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
    target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
    // Kept so unbind() can detach the click listener from this view.
    llCencleView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
    target.ptrlSearch = Utils.findRequiredViewAsType(source, R.id.ptrlSearch, "field 'ptrlSearch'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudMedSearchActivity target = this.target;
    // A second unbind() throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.llCencle = null;
    target.loadingProgressBar = null;
    target.ptrlSearch = null;
    target.tvEmpty = null;

    llCencleView.setOnClickListener(null);
    llCencleView = null;
  }
}
