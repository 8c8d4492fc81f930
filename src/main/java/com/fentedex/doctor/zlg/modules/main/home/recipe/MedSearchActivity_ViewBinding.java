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

/**
 * Binds MedSearchActivity's views and the cancel click. unbind may run only once per binding.
 */
public class MedSearchActivity_ViewBinding implements Unbinder {
  private MedSearchActivity target;

  private View llCencleView;

  @UiThread
  public MedSearchActivity_ViewBinding(MedSearchActivity target) {
    // Binds against the activity window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedSearchActivity_ViewBinding(final MedSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SearchView.class);
    // ll_Cencle is both a field and a click source. The view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_Cencle, "field 'llCencle' and method 'onViewClicked'");
    target.llCencle = Utils.castView(view, R.id.ll_Cencle, "field 'llCencle'", LinearLayout.class);
    llCencleView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst.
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
    MedSearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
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
