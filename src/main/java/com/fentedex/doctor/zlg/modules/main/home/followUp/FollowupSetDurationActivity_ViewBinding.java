/*
 * Binds the list, cancel and submit views of FollowupSetDurationActivity by id, failing when a
 * required view is missing or has the wrong type, and clears those fields again on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class FollowupSetDurationActivity_ViewBinding implements Unbinder {
  private FollowupSetDurationActivity target;

  @UiThread
  public FollowupSetDurationActivity_ViewBinding(FollowupSetDurationActivity target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupSetDurationActivity_ViewBinding(FollowupSetDurationActivity target, View source) {
    this.target = target;

    target.lv_popup = Utils.findRequiredViewAsType(source, R.id.lv_popup, "field 'lv_popup'", ListView.class);
    target.tv_popup_submit = Utils.findRequiredViewAsType(source, R.id.tv_popup_submit, "field 'tv_popup_submit'", TextView.class);
    target.tv_popup_cancel = Utils.findRequiredViewAsType(source, R.id.tv_popup_cancel, "field 'tv_popup_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupSetDurationActivity target = this.target;
    // Unbind works only once: the target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_popup = null;
    target.tv_popup_submit = null;
    target.tv_popup_cancel = null;
  }
}
