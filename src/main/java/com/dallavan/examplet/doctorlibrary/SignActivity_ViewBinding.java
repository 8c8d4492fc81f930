/*
 * Binds SignActivity's annotated fields to views found by id under a root view, and makes the back
 * and next views call onBackClicked and onNextClicked. unbind clears the target's fields and then
 * detaches both listeners through the view references kept for that purpose.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind is caught.
   */
  private SignActivity target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View view2131492934;

  /**
   * Kept so unbind can detach the next listener.
   */
  private View view2131493040;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is used as root, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_Back, "field 'llBack' and method 'onBackClicked'");
    target.llBack = Utils.castView(view, R.id.ll_Back, "field 'llBack'", LinearLayout.class);
    view2131492934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.ryDrug = Utils.findRequiredViewAsType(source, R.id.ry_drug, "field 'ryDrug'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131493040 = view;
    // The debouncing listener ignores a click that follows another at once, so a fast double tap
    // on next sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // Patient views are plain typed lookups with no handlers.
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_PatientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_PatientSex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_PatientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientArea = Utils.findRequiredViewAsType(source, R.id.tv_PatientArea, "field 'tvPatientArea'", TextView.class);
    target.tvPatientDescribe = Utils.findRequiredViewAsType(source, R.id.tv_PatientDescribe, "field 'tvPatientDescribe'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_Doctor, "field 'tvDoctor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ryDrug = null;
    target.tvNext = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvPatientArea = null;
    target.tvPatientDescribe = null;
    target.tvDoctor = null;

    // Listeners are removed last, through the kept views, because the target's own fields are
    // already null.
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
  }
}
