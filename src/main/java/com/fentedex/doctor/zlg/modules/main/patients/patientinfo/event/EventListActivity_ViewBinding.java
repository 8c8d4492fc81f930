/*
 * Binds the event list screen's views to the fields of an EventListActivity and routes taps on its
 * add button to that activity's onViewClicked. The constructor looks up each required view by id,
 * casts it and stores it on the target; unbind later clears those fields and the listener.
 * Unbinding twice throws.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.event;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class EventListActivity_ViewBinding implements Unbinder {
  private EventListActivity target;

  private View tvAddView;

  @UiThread
  public EventListActivity_ViewBinding(EventListActivity target) {
    // With no source view given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventListActivity_ViewBinding(final EventListActivity target, View source) {
    this.target = target;

    target.ptrlvEvent = Utils.findRequiredViewAsType(source, R.id.ptrlvEvent, "field 'ptrlvEvent'", PullToRefreshListView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    View view;
    // The description text appears only in the error that ButterKnife raises when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", Button.class);
    tvAddView = view;
    // The debouncing listener drops taps that arrive immediately after one already handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above.
    this.target = null;

    target.ptrlvEvent = null;
    target.ivEmpty = null;
    target.tvAdd = null;
    target.rlEmpty = null;

    // Removing the listener drops the anonymous class's hold on the target activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
