/*
 * Connects each view field of FollowupDetailActivity to the view with the matching id and later
 * releases them. The constructors look up all twenty views under a root view and assign them
 * straight to the activity's fields; unbind nulls the same twenty fields so the activity no longer
 * holds those views.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class FollowupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FollowupDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public FollowupDetailActivity_ViewBinding(FollowupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowupDetailActivity_ViewBinding(FollowupDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", TextView.class);
    target.tvSingedDate = Utils.findRequiredViewAsType(source, R.id.tvSingedDate, "field 'tvSingedDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvMeasure1 = Utils.findRequiredViewAsType(source, R.id.tvMeasure1, "field 'tvMeasure1'", TextView.class);
    target.tvBP1 = Utils.findRequiredViewAsType(source, R.id.tvBP1, "field 'tvBP1'", TextView.class);
    target.tvHR1 = Utils.findRequiredViewAsType(source, R.id.tvHR1, "field 'tvHR1'", TextView.class);
    target.tvMeasure2 = Utils.findRequiredViewAsType(source, R.id.tvMeasure2, "field 'tvMeasure2'", TextView.class);
    target.tvBP2 = Utils.findRequiredViewAsType(source, R.id.tvBP2, "field 'tvBP2'", TextView.class);
    target.tvHR2 = Utils.findRequiredViewAsType(source, R.id.tvHR2, "field 'tvHR2'", TextView.class);
    target.tvMeasure3 = Utils.findRequiredViewAsType(source, R.id.tvMeasure3, "field 'tvMeasure3'", TextView.class);
    target.tvBP3 = Utils.findRequiredViewAsType(source, R.id.tvBP3, "field 'tvBP3'", TextView.class);
    target.tvHR3 = Utils.findRequiredViewAsType(source, R.id.tvHR3, "field 'tvHR3'", TextView.class);
    target.tvMedType = Utils.findRequiredViewAsType(source, R.id.tvMedType, "field 'tvMedType'", TextView.class);
    target.tvMedCount = Utils.findRequiredViewAsType(source, R.id.tvMedCount, "field 'tvMedCount'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tvNextDate, "field 'tvNextDate'", TextView.class);
    // llMedCount is the only field bound as a LinearLayout, so changing that element's type in the
    // layout means changing this line too.
    target.llMedCount = Utils.findRequiredViewAsType(source, R.id.llMedCount, "field 'llMedCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowupDetailActivity target = this.target;
    // A second call throws rather than doing nothing, and the target reference is cleared before
    // the fields so the binding is marked released first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSexAge = null;
    target.tvSingedDate = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.tvState = null;
    target.tvMeasure1 = null;
    target.tvBP1 = null;
    target.tvHR1 = null;
    target.tvMeasure2 = null;
    target.tvBP2 = null;
    target.tvHR2 = null;
    target.tvMeasure3 = null;
    target.tvBP3 = null;
    target.tvHR3 = null;
    target.tvMedType = null;
    target.tvMedCount = null;
    target.tvNextDate = null;
    target.llMedCount = null;
  }
}
