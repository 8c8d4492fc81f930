/*
 * Binds CaseHistoryActivity's ten record text views, its empty-state TextView and its
 * NestedScrollView to the matching fields, and clears them on unbind. Lookups start from a given
 * root view, or from the window's decor view when only the activity is given. Each lookup throws
 * if the id is absent or the view has another type.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CaseHistoryActivity_ViewBinding implements Unbinder {
  private CaseHistoryActivity target;

  @UiThread
  public CaseHistoryActivity_ViewBinding(CaseHistoryActivity target) {
    // The window's decor view is used as the search root, so ids anywhere in the content layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseHistoryActivity_ViewBinding(CaseHistoryActivity target, View source) {
    this.target = target;

    // Each record field is cast to AppCompatTextView, so the layout must use that class or a
    // subclass for these ids.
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
    // The empty view and the scroll view are swapped between visible and gone by the activity, so
    // both must exist in the layout.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.nsvInfo = Utils.findRequiredViewAsType(source, R.id.nsvInfo, "field 'nsvInfo'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseHistoryActivity target = this.target;
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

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
