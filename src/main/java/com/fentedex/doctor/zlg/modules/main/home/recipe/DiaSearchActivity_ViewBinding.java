/*
 * Binds DiaSearchActivity's search box, cancel layout, progress bar, pull-to-refresh list and
 * empty TextView by id. It also wires clicks on the cancel layout to onViewClicked. The lookup
 * root is either the given view or the window's decor view. unbind nulls the fields, detaches the
 * click listener and may run only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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

public class DiaSearchActivity_ViewBinding implements Unbinder {
  private DiaSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View llCencleView;

  @UiThread
  public DiaSearchActivity_ViewBinding(DiaSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaSearchActivity_ViewBinding(final DiaSearchActivity target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
    View view;
    // The view is fetched untyped first, so one lookup serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
    target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
    llCencleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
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
    DiaSearchActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.llCencle = null;
    target.loadingProgressBar = null;
    target.ptrlSearch = null;
    target.tvEmpty = null;

    // Removing the listener ends its reference to the activity, so the view no longer reaches it.
    llCencleView.setOnClickListener(null);
    llCencleView = null;
  }
}
