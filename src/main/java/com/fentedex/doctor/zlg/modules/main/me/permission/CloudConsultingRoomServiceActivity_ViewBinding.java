/*
 * Connects CloudConsultingRoomServiceActivity's annotated fields to views found under a root view
 * and routes the four clickable views to its onViewClicked. The constructor must run after the
 * layout is set, because each lookup is required and fails if the id is absent or the view has
 * another type. unbind reverses this once: it nulls the activity's fields and detaches the
 * listeners through the views kept here, and a second call throws.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudConsultingRoomServiceActivity_ViewBinding implements Unbinder {
  private CloudConsultingRoomServiceActivity target;

  /**
   * These are kept only so unbind can remove each click listener after the activity's own fields
   * are nulled.
   */
  private View btnOpenView;
  private View tvAgreementView;
  private View btnRejectView;
  private View btnAgreeView;

  @UiThread
  public CloudConsultingRoomServiceActivity_ViewBinding(
      CloudConsultingRoomServiceActivity target) {
    // Uses the window's decor view as the root, which holds the content view set in
    // loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudConsultingRoomServiceActivity_ViewBinding(
      final CloudConsultingRoomServiceActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing-id failure says what needed
    // the view; the found view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", AppCompatButton.class);
    btnOpenView = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a quick
    // double tap on open does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", AppCompatTextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", AppCompatButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", AppCompatButton.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cvAgreement is not clickable, so it is looked up and cast in one call and needs no stored
    // view.
    target.cvAgreement = Utils.findRequiredViewAsType(source, R.id.cvAgreement, "field 'cvAgreement'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudConsultingRoomServiceActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpen = null;
    target.tvAgreement = null;
    target.btnReject = null;
    target.btnAgree = null;
    target.cvAgreement = null;

    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
