/*
 * Binds CloudConsultingRoomStatusActivity's divider, pass and reject sections, reason text and
 * reapply button from a root view. It forwards reapply clicks to the activity's no-argument
 * onViewClicked. Each lookup is required, so the layout must already be set and must contain every
 * id with a matching type. unbind nulls all five fields and detaches the one listener, and it
 * throws if called twice.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudConsultingRoomStatusActivity_ViewBinding implements Unbinder {
  private CloudConsultingRoomStatusActivity target;

  /**
   * Only the reapply button has a listener, so it is the only view kept for unbind.
   */
  private View btnReapplyView;

  @UiThread
  public CloudConsultingRoomStatusActivity_ViewBinding(
      CloudConsultingRoomStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudConsultingRoomStatusActivity_ViewBinding(
      final CloudConsultingRoomStatusActivity target, View source) {
    this.target = target;

    View view;
    // vLine is declared as a plain View, so the found view needs no cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.llPass = Utils.findRequiredViewAsType(source, R.id.llPass, "field 'llPass'", LinearLayout.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnReapply, "field 'btnReapply' and method 'onViewClicked'");
    target.btnReapply = Utils.castView(view, R.id.btnReapply, "field 'btnReapply'", AppCompatButton.class);
    btnReapplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReject = Utils.findRequiredViewAsType(source, R.id.llReject, "field 'llReject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudConsultingRoomStatusActivity target = this.target;
    // Clearing target first makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.llPass = null;
    target.tvReject = null;
    target.btnReapply = null;
    target.llReject = null;

    btnReapplyView.setOnClickListener(null);
    btnReapplyView = null;
  }
}
