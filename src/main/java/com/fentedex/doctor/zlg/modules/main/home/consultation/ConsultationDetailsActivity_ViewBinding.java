/*
 * Connects 39 fields of ConsultationDetailsActivity to views found by resource id under a root
 * view, and clears all of them in unbind. Each lookup requires the view to exist and to match the
 * declared class. The binding holds the activity until unbind, which nulls both its own reference
 * and every bound field, and may run only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class ConsultationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private ConsultationDetailsActivity target;

  @UiThread
  public ConsultationDetailsActivity_ViewBinding(ConsultationDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDetailsActivity_ViewBinding(ConsultationDetailsActivity target, View source) {
    // Stored first so that unbind can find the activity whose fields it must clear.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class. If the
    // view is missing or has the wrong type, it throws IllegalStateException, and the quoted
    // string names the field in that message.
    target.ll_consultation_state = Utils.findRequiredViewAsType(source, R.id.ll_consultation_state, "field 'll_consultation_state'", LinearLayout.class);
    target.tv_consultation_state = Utils.findRequiredViewAsType(source, R.id.tv_consultation_state, "field 'tv_consultation_state'", TextView.class);
    target.tv_patient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tv_patient'", TextView.class);
    target.tv_firstJudge = Utils.findRequiredViewAsType(source, R.id.tv_firstJudge, "field 'tv_firstJudge'", TextView.class);
    target.ll_firstJudge = Utils.findRequiredViewAsType(source, R.id.ll_firstJudge, "field 'll_firstJudge'", LinearLayout.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    // rv_image and rv_image2 are both bound as RecyclerView, so the layout must declare
    // RecyclerView-compatible views under these ids.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_doc_title = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tv_doc_title'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.ll_doc_list = Utils.findRequiredViewAsType(source, R.id.ll_doc_list, "field 'll_doc_list'", LinearLayout.class);
    // The view must be a CustomListView, not a plain ListView, or the cast check fails during
    // construction.
    target.lv_doc_list = Utils.findRequiredViewAsType(source, R.id.lv_doc_list, "field 'lv_doc_list'", CustomListView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // ll_button, ll_button2, ll_button3, ll_button4 and ll_button_root are separate LinearLayout
    // fields, each found by its own id.
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    target.ll_cost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'll_cost'", LinearLayout.class);
    target.ll_button2 = Utils.findRequiredViewAsType(source, R.id.ll_button2, "field 'll_button2'", LinearLayout.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.ll_button3 = Utils.findRequiredViewAsType(source, R.id.ll_button3, "field 'll_button3'", LinearLayout.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.ll_button4 = Utils.findRequiredViewAsType(source, R.id.ll_button4, "field 'll_button4'", LinearLayout.class);
    target.tv_goto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tv_goto'", TextView.class);
    target.ll_conclusion = Utils.findRequiredViewAsType(source, R.id.ll_conclusion, "field 'll_conclusion'", LinearLayout.class);
    target.tv_conclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tv_conclusion'", TextView.class);
    target.ll_doc_reason = Utils.findRequiredViewAsType(source, R.id.ll_doc_reason, "field 'll_doc_reason'", LinearLayout.class);
    target.tv_doc_reason = Utils.findRequiredViewAsType(source, R.id.tv_doc_reason, "field 'tv_doc_reason'", TextView.class);
    target.rv_image2 = Utils.findRequiredViewAsType(source, R.id.rv_image2, "field 'rv_image2'", RecyclerView.class);
    target.ll_button_root = Utils.findRequiredViewAsType(source, R.id.ll_button_root, "field 'll_button_root'", LinearLayout.class);
    // The last of the 39 lookups. Any field added to the activity needs both a lookup here and a
    // matching null assignment in unbind.
    target.ll_other_root = Utils.findRequiredViewAsType(source, R.id.ll_other_root, "field 'll_other_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDetailsActivity target = this.target;
    // A second call to unbind throws instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's reference to the activity before the fields are cleared, so the binding
    // no longer keeps the activity reachable.
    this.target = null;

    // Each field is set back to null, so any code in the activity that reads these views after
    // unbind sees null.
    target.ll_consultation_state = null;
    target.tv_consultation_state = null;
    target.tv_patient = null;
    target.tv_firstJudge = null;
    target.ll_firstJudge = null;
    target.tv_describe = null;
    target.tv_time = null;
    target.ll_time = null;
    target.tv_center = null;
    target.ll_center = null;
    target.rv_image = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_doc_title = null;
    target.tv_hospital = null;
    target.tv_state = null;
    target.tv_reason = null;
    target.ll_reason = null;
    target.ll_doc_list = null;
    target.lv_doc_list = null;
    target.tv_cancel = null;
    target.ll_button = null;
    target.tv_cost = null;
    target.tv_pay_state = null;
    target.ll_cost = null;
    target.ll_button2 = null;
    target.tv_refuse = null;
    target.tv_agree = null;
    target.ll_button3 = null;
    target.tv_apply = null;
    target.ll_button4 = null;
    target.tv_goto = null;
    target.ll_conclusion = null;
    target.tv_conclusion = null;
    target.ll_doc_reason = null;
    target.tv_doc_reason = null;
    target.rv_image2 = null;
    target.ll_button_root = null;
    target.ll_other_root = null;
  }
}
