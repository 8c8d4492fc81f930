/*
 * Binds the twelve views of CloudCaseHistoryActivity's layout to the activity's fields by ID, then
 * clears them on unbind. The one-argument constructor uses the window's decor view as the search
 * root and hands off to the two-argument one, which must run after the layout is set. A binding
 * can unbind only once: the stored target is cleared, so a second call fails.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudCaseHistoryActivity_ViewBinding implements Unbinder {
  private CloudCaseHistoryActivity target;

  @UiThread
  public CloudCaseHistoryActivity_ViewBinding(CloudCaseHistoryActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudCaseHistoryActivity_ViewBinding(CloudCaseHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.tvRecInfo1 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo1, "field 'tvRecInfo1'", AppCompatTextView.class);
    target.tvRecInfo2 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo2, "field 'tvRecInfo2'", AppCompatTextView.class);
    target.tvRecInfo3 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo3, "field 'tvRecInfo3'", AppCompatTextView.class);
    target.tvRecInfo4 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo4, "field 'tvRecInfo4'", AppCompatTextView.class);
    target.tvRecInfo5 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo5, "field 'tvRecInfo5'", AppCompatTextView.class);
    target.tvRecInfo6 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo6, "field 'tvRecInfo6'", AppCompatTextView.class);
    target.tvRecInfo7 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo7, "field 'tvRecInfo7'", AppCompatTextView.class);
    target.tvRecInfo8 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo8, "field 'tvRecInfo8'", AppCompatTextView.class);
    target.tvRecInfo9 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo9, "field 'tvRecInfo9'", AppCompatTextView.class);
    target.tvRecInfo10 = Utils.findRequiredViewAsType(source, R.id.tvRecInfo10, "field 'tvRecInfo10'", AppCompatTextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.nsvInfo = Utils.findRequiredViewAsType(source, R.id.nsvInfo, "field 'nsvInfo'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before clearing the stored reference lets the fields below
    // still be nulled.
    CloudCaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so using them after
    // unbind throws NullPointerException.
    target.tvRecInfo1 = null;
    target.tvRecInfo2 = null;
    target.tvRecInfo3 = null;
    target.tvRecInfo4 = null;
    target.tvRecInfo5 = null;
    target.tvRecInfo6 = null;
    target.tvRecInfo7 = null;
    target.tvRecInfo8 = null;
    target.tvRecInfo9 = null;
    target.tvRecInfo10 = null;
    target.tvEmpty = null;
    target.nsvInfo = null;
  }
}
