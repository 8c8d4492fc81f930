/*
 * Looks up the search activity's views by id in a given view hierarchy, stores them in the
 * activity's fields, and routes clicks on the cancel layout to its onViewClicked method. The
 * constructors do all the binding. unbind() then clears those fields and the click listener, and
 * it may run only once per binding.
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

public class CloudDiaSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private CloudDiaSearchActivity target;

  /**
   * Kept only so unbind() can detach the click listener from this view.
   */
  private View llCencleView;

  @UiThread
  public CloudDiaSearchActivity_ViewBinding(CloudDiaSearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDiaSearchActivity_ViewBinding(final CloudDiaSearchActivity target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
    View view;
    // A single lookup supplies both the field and the click target, and it fails if the id is
    // absent from the hierarchy.
    view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
    target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
    llCencleView = view;
    // The debouncing listener stops rapid repeated taps from calling onViewClicked() more than
    // once for the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    CloudDiaSearchActivity target = this.target;
    // Calling unbind() a second time fails here instead of silently doing nothing.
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
