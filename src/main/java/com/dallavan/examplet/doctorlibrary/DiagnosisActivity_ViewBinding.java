/*
 * Links DiagnosisActivity's annotated fields to the views in its layout and routes four views'
 * clicks to its handler methods. The constructor looks up each view, checks its type and stores it
 * into the activity's fields; unbind later clears those fields and detaches the listeners. The
 * field named by its target holds the activity between these two calls.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131492934;

  private View view2131492927;

  private View view2131493015;

  private View view2131493020;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(final DiagnosisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the view; castView then
    // checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_Back, "field 'llBack' and method 'onBackClicked'");
    target.llBack = Utils.castView(view, R.id.ll_Back, "field 'llBack'", LinearLayout.class);
    view2131492934 = view;
    // ButterKnife's debouncing listener filters repeated clicks, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_PatientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_PatientSex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_PatientAge, "field 'tvPatientAge'", TextView.class);
    target.tvPatientArea = Utils.findRequiredViewAsType(source, R.id.tv_PatientArea, "field 'tvPatientArea'", TextView.class);
    target.tvPatientDescribe = Utils.findRequiredViewAsType(source, R.id.tv_PatientDescribe, "field 'tvPatientDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Speak, "field 'ivSpeak' and method 'onSpeakClicked'");
    target.ivSpeak = Utils.castView(view, R.id.iv_Speak, "field 'ivSpeak'", ImageView.class);
    view2131492927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeakClicked();
      }
    });
    target.ryDiagnosis = Utils.findRequiredViewAsType(source, R.id.ry_Diagnosis, "field 'ryDiagnosis'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_AddDiagnosis, "field 'tvAddDiagnosis' and method 'onDrugClicked'");
    target.tvAddDiagnosis = Utils.castView(view, R.id.tv_AddDiagnosis, "field 'tvAddDiagnosis'", TextView.class);
    view2131493015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrugClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Next, "field 'tvNext' and method 'onNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_Next, "field 'tvNext'", TextView.class);
    view2131493020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind hits the check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvPatientArea = null;
    target.tvPatientDescribe = null;
    target.ivSpeak = null;
    target.ryDiagnosis = null;
    target.tvAddDiagnosis = null;
    target.tvNext = null;

    // Dropping the listeners stops these views from calling back into the finished activity.
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131492927.setOnClickListener(null);
    view2131492927 = null;
    view2131493015.setOnClickListener(null);
    view2131493015 = null;
    view2131493020.setOnClickListener(null);
    view2131493020 = null;
  }
}
