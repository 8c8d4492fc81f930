/*
 * Connects FragTab2's view fields to the views under a given root and releases them again. The
 * constructor finds each view by id and class and writes it into the fragment. unbind drops its
 * fragment reference and then nulls every field it set, so each binder can be unbound once.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class FragTab2_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; null means the bindings are gone.
   */
  private FragTab2 target;

  /**
   * Takes the search root explicitly, so the caller must pass the fragment's inflated view, which
   * has to hold all seventeen ids.
   */
  @UiThread
  public FragTab2_ViewBinding(FragTab2 target, View source) {
    this.target = target;

    // Any id missing under source, or a view of another class, throws with the quoted field name
    // and leaves the fields found before it assigned.
    target.clv_tab2 = Utils.findRequiredViewAsType(source, R.id.clv_tab2, "field 'clv_tab2'", CustomListView.class);
    target.ll_row_head_root = Utils.findRequiredViewAsType(source, R.id.ll_row_head_root, "field 'll_row_head_root'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_tab_head_1 = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_1, "field 'll_tab_head_1'", LinearLayout.class);
    target.ll_tab_head_2 = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_2, "field 'll_tab_head_2'", LinearLayout.class);
    target.ll_tab_head_2_top = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_2_top, "field 'll_tab_head_2_top'", LinearLayout.class);
    target.ll_tab_head_img = Utils.findRequiredViewAsType(source, R.id.ll_tab_head_img, "field 'll_tab_head_img'", LinearLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    // v_left and v_right are plain View fields, so they are looked up without a class check.
    target.v_left = Utils.findRequiredView(source, R.id.v_left, "field 'v_left'");
    target.v_right = Utils.findRequiredView(source, R.id.v_right, "field 'v_right'");
    target.tv_tab_head_left1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_left1, "field 'tv_tab_head_left1'", TextView.class);
    target.tv_tab_head_left2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_left2, "field 'tv_tab_head_left2'", TextView.class);
    target.tv_tab_head_bottom1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_bottom1, "field 'tv_tab_head_bottom1'", TextView.class);
    target.tv_tab_head_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_bottom2, "field 'tv_tab_head_bottom2'", TextView.class);
    target.tv_tab_head_bottom3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_bottom3, "field 'tv_tab_head_bottom3'", TextView.class);
    target.tv_tab_head_bottom4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_head_bottom4, "field 'tv_tab_head_bottom4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragTab2 target = this.target;
    // A second unbind throws here, because the reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field bound above reads null in the fragment.
    target.clv_tab2 = null;
    target.ll_row_head_root = null;
    target.ll_root = null;
    target.ll_tab_head_1 = null;
    target.ll_tab_head_2 = null;
    target.ll_tab_head_2_top = null;
    target.ll_tab_head_img = null;
    target.ll_left = null;
    target.ll_right = null;
    target.v_left = null;
    target.v_right = null;
    target.tv_tab_head_left1 = null;
    target.tv_tab_head_left2 = null;
    target.tv_tab_head_bottom1 = null;
    target.tv_tab_head_bottom2 = null;
    target.tv_tab_head_bottom3 = null;
    target.tv_tab_head_bottom4 = null;
  }
}
