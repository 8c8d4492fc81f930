/*
 * Connects a follow-up task screen's widgets to the activity's fields and sends clicks on its
 * three buttons to the activity. The constructor looks up every widget by id under a root view. It
 * stores each into the activity and keeps the three clickable views in its own fields. unbind()
 * reverses this once: it clears the activity's fields, then detaches the click listeners through
 * those saved views. Each binding instance serves one activity and cannot be unbound twice.
 */
package com.fentedex.doctor.zlg.modules.main.home.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class FollowupTaskActivity_ViewBinding implements Unbinder {
  private FollowupTaskActivity target;

  /**
   * Saved previous-month button; unbind() needs it to detach the listener after the activity's own
   * field is nulled.
   */
  private View view2131625827;

  /**
   * Saved next-month button, kept for the same reason as the field above.
   */
  private View view2131625831;

  /**
   * Saved display-mode toggle view, kept for the same reason as the fields above.
   */
  private View view2131625835;

  @UiThread
  public FollowupTaskActivity_ViewBinding(FollowupTaskActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupTaskActivity_ViewBinding(final FollowupTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is not found in the layout or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvNextMonth, "field 'tvNextMonth' and method 'onViewClicked'");
    target.tvNextMonth = Utils.castView(view, R.id.tvNextMonth, "field 'tvNextMonth'", AppCompatImageView.class);
    view2131625831 = view;
    // The debouncing listener ignores rapid repeat clicks; all three buttons call the same
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPreMonth, "field 'tvPreMonth' and method 'onViewClicked'");
    target.tvPreMonth = Utils.castView(view, R.id.tvPreMonth, "field 'tvPreMonth'", AppCompatImageView.class);
    view2131625827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.ivShowMode, "field 'ivShowMode' and method 'onViewClicked'");
    target.ivShowMode = Utils.castView(view, R.id.ivShowMode, "field 'ivShowMode'", ImageView.class);
    view2131625835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeaveOver = Utils.findRequiredViewAsType(source, R.id.tvLeaveOver, "field 'tvLeaveOver'", TextView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrlContent, "field 'ptrlContent'", PullToRefreshScrollView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", CustomListView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.llLeaveOver = Utils.findRequiredViewAsType(source, R.id.llLeaveOver, "field 'llLeaveOver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupTaskActivity target = this.target;
    // Makes unbinding one-shot: a second call finds target null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextMonth = null;
    target.tvDate = null;
    target.tvPreMonth = null;
    target.calendarView = null;
    target.ivShowMode = null;
    target.tvTitle = null;
    target.tvLeaveOver = null;
    target.ptrlContent = null;
    target.tvEmpty = null;
    target.lvContent = null;
    target.calendarLayout = null;
    target.llLeaveOver = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above; this breaks the listener's reference back to the activity.
    view2131625831.setOnClickListener(null);
    view2131625831 = null;
    view2131625827.setOnClickListener(null);
    view2131625827 = null;
    view2131625835.setOnClickListener(null);
    view2131625835 = null;
  }
}
