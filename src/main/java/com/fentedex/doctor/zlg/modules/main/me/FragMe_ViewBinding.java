/*
 * Connects each view field of FragMe to the matching view in the inflated layout, and on unbind
 * clears the fields and drops the reference to the fragment.
 */
package com.fentedex.doctor.zlg.modules.main.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class FragMe_ViewBinding implements Unbinder {
  private FragMe target;

  @UiThread
  public FragMe_ViewBinding(FragMe target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here at binding
    // instead of leaving a null field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.ll_doc_info = Utils.findRequiredViewAsType(source, R.id.ll_doc_info, "field 'll_doc_info'", LinearLayout.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
    target.ivVipDoctor = Utils.findRequiredViewAsType(source, R.id.ivVipDoctor, "field 'ivVipDoctor'", ImageView.class);
    target.lv_set = Utils.findRequiredViewAsType(source, R.id.lv_set, "field 'lv_set'", CustomListView.class);
    target.bt_back_login = Utils.findRequiredViewAsType(source, R.id.bt_back_login, "field 'bt_back_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMe target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets FragMe's showDocInfo detect unbound views through its iv_head check.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_hospital = null;
    target.ll_doc_info = null;
    target.ivAuth = null;
    target.ivVipDoctor = null;
    target.lv_set = null;
    target.bt_back_login = null;
  }
}
