/*
 * Binds CloudMainActivity's view fields from a source view and clears them on unbind. Each
 * constructor resolves every id, with a type check for most of them, and stores the result on the
 * activity. unbind drops the activity reference first and then nulls each field, so a repeated
 * call is detected and throws.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.TipView;

public class CloudMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CloudMainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public CloudMainActivity_ViewBinding(CloudMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudMainActivity_ViewBinding(CloudMainActivity target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.tvNewOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_newOrderNum, "field 'tvNewOrderNum'", TextView.class);
    target.tvAllOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_allOrderNum, "field 'tvAllOrderNum'", TextView.class);
    target.tvPatientNum = Utils.findRequiredViewAsType(source, R.id.tv_patientNum, "field 'tvPatientNum'", TextView.class);
    // v1, v2 and v3 are fetched without a type argument and stay plain View fields; the other
    // lookups also check the view type.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    // rl1, rl2 and rl3 come from ids ll_1, ll_2 and ll_3, and each must be a RelativeLayout in the
    // layout or binding throws.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'rl1'", RelativeLayout.class);
    target.tipCount1 = Utils.findRequiredViewAsType(source, R.id.tip_count1, "field 'tipCount1'", TipView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'rl2'", RelativeLayout.class);
    target.tipCount2 = Utils.findRequiredViewAsType(source, R.id.tip_count2, "field 'tipCount2'", TipView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'rl3'", RelativeLayout.class);
    target.tipCount3 = Utils.findRequiredViewAsType(source, R.id.tip_count3, "field 'tipCount3'", TipView.class);
    target.ptrlvContent = Utils.findRequiredViewAsType(source, R.id.ptrlv_content, "field 'ptrlvContent'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.tvCloudName = Utils.findRequiredViewAsType(source, R.id.tv_cloudName, "field 'tvCloudName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudMainActivity target = this.target;
    // Throws when called a second time, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so CloudMainActivity code must
    // not use these views once unbound.
    target.llHeader = null;
    target.tvNewOrderNum = null;
    target.tvAllOrderNum = null;
    target.tvPatientNum = null;
    target.v1 = null;
    target.rl1 = null;
    target.tipCount1 = null;
    target.v2 = null;
    target.rl2 = null;
    target.tipCount2 = null;
    target.tv1 = null;
    target.v3 = null;
    target.rl3 = null;
    target.tipCount3 = null;
    target.ptrlvContent = null;
    target.tvEmpty = null;
    target.ivBack = null;
    target.ivSet = null;
    target.tvCloudName = null;
  }
}
