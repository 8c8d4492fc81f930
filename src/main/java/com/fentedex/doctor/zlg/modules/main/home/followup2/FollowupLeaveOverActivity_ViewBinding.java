/*
 * Assigns the follow-up screen's pull-to-refresh list and its empty-state text by id from the
 * given source view, and releases both on unbind. The one-argument constructor uses the window's
 * decor view, so it needs the content view already set; a missing id or a view of another type
 * makes the lookup throw IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanDetail;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupDetailActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the FollowupLeaveOverActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class FollowupLeaveOverActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to tell a first call from a repeat.
   */
  private FollowupLeaveOverActivity target;

  @UiThread
  public FollowupLeaveOverActivity_ViewBinding(FollowupLeaveOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupLeaveOverActivity_ViewBinding(final FollowupLeaveOverActivity target, View source) {
    this.target = target;

    View view;
    // The layout must hold ptrlContent as a PullToRefreshListView from the pull-to-refresh
    // library; a plain ListView under that id fails the type check.
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrlContent, "field 'ptrlContent'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupLeaveOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind throws instead of running again.
    this.target = null;

    // Both fields go back to null, so the activity must not use them after unbind.
    target.ptrlContent = null;
    target.tvEmpty = null;
  }
}
