/*
 * Binds UploadReportActivity's image list and its two report-type text views by resource id, and
 * nulls those fields on unbind, which throws if it is called a second time.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class UploadReportActivity_ViewBinding implements Unbinder {
  private UploadReportActivity target;

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target) {
    // Uses the window's decor view as the root for the lookups, so the target's content view must
    // already be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target, View source) {
    this.target = target;

    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", TextView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.tvBlood = null;
    target.tvHeart = null;
  }
}
