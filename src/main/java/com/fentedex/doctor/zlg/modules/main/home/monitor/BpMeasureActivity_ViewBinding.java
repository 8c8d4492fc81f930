/*
 * Fills BpMeasureActivity's view fields from a root view and later empties them again. The
 * constructor looks up each view by resource id and expected class and stores it on the activity.
 * unbind first clears the binder's own target reference, then nulls every field the constructor
 * filled. That target field is the only state, so each instance can bind once and unbind once.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.customscrollview.CustomScrollView;

public class BpMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the fields were already cleared.
   */
  private BpMeasureActivity target;

  /**
   * Searches from the window's decor view, so ids anywhere in the window can be found, not only
   * those inside the content layout.
   */
  @UiThread
  public BpMeasureActivity_ViewBinding(BpMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpMeasureActivity_ViewBinding(BpMeasureActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has a different class,
    // and the message names the quoted field. Fields assigned before the failing one stay set.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", CustomScrollView.class);
    target.ll_tab_head_top = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_top, "field 'll_tab_head_top'", LinearLayout.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_show_type = Utils.findRequiredViewAsType(source, R.id.ll_show_type, "field 'll_show_type'", LinearLayout.class);
    target.bt_doctor = Utils.findRequiredViewAsType(source, R.id.bt_doctor, "field 'bt_doctor'", Button.class);
    target.clv_tab2 = Utils.findRequiredViewAsType(source, R.id.clv_tab2, "field 'clv_tab2'", CustomListView.class);
    target.vp_tab2 = Utils.findRequiredViewAsType(source, R.id.vp_tab2, "field 'vp_tab2'", ViewPager.class);
    target.ll_tab2_root = Utils.findRequiredViewAsType(source, R.id.ll_tab2_root, "field 'll_tab2_root'", LinearLayout.class);
    target.ll_row_head_root = Utils.findRequiredViewAsType(source, R.id.ll_row_head_root, "field 'll_row_head_root'", LinearLayout.class);
    target.ll_tab_column_head = Utils.findRequiredViewAsType(source, R.id.ll_tab_column_head, "field 'll_tab_column_head'", LinearLayout.class);
    target.ll_tab_head_1 = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_1, "field 'll_tab_head_1'", LinearLayout.class);
    target.ll_tab_head_2 = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_2, "field 'll_tab_head_2'", LinearLayout.class);
    // Declared as a plain View, so no class check is applied.
    target.v_left = Utils.findRequiredView(source, R.id.v_left, "field 'v_left'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second unbind call fails the null check instead
    // of repeating the work.
    BpMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees null in each of these fields.
    target.tv_date = null;
    target.sv_root = null;
    target.ll_tab_head_top = null;
    target.ll_center = null;
    target.tv_center = null;
    target.iv_calendar = null;
    target.tv_count = null;
    target.tv_week = null;
    target.tv_day = null;
    target.ll_show_type = null;
    target.bt_doctor = null;
    target.clv_tab2 = null;
    target.vp_tab2 = null;
    target.ll_tab2_root = null;
    target.ll_row_head_root = null;
    target.ll_tab_column_head = null;
    target.ll_tab_head_1 = null;
    target.ll_tab_head_2 = null;
    target.v_left = null;
  }
}
