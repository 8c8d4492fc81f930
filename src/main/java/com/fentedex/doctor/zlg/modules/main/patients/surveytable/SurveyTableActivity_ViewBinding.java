/*
 * Looks up five image and layout pairs of SurveyTableActivity's views by resource id and stores
 * them in the activity's fields, then clears those fields again on unbind. The activity's content
 * view must already be set when this is constructed, because the lookups search the view tree
 * below the given source.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SurveyTableActivity_ViewBinding implements Unbinder {
  private SurveyTableActivity target;

  @UiThread
  public SurveyTableActivity_ViewBinding(SurveyTableActivity target) {
    // The one-argument form uses the window's decor view as the root, so any view inside the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyTableActivity_ViewBinding(SurveyTableActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source tree or
    // the view is not of the requested class, so a layout that drops or retypes one of these ids
    // fails at construction.
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    target.ivRisk = Utils.findRequiredViewAsType(source, R.id.iv_risk, "field 'ivRisk'", ImageView.class);
    target.llRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);
    target.ivMedical = Utils.findRequiredViewAsType(source, R.id.iv_medical, "field 'ivMedical'", ImageView.class);
    target.llMedical = Utils.findRequiredViewAsType(source, R.id.ll_medical, "field 'llMedical'", LinearLayout.class);
    target.ivAssist = Utils.findRequiredViewAsType(source, R.id.iv_assist, "field 'ivAssist'", ImageView.class);
    target.llAssist = Utils.findRequiredViewAsType(source, R.id.ll_assist, "field 'llAssist'", LinearLayout.class);
    target.ivDrug = Utils.findRequiredViewAsType(source, R.id.iv_drug, "field 'ivDrug'", ImageView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyTableActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPeople = null;
    target.llPeople = null;
    target.ivRisk = null;
    target.llRisk = null;
    target.ivMedical = null;
    target.llMedical = null;
    target.ivAssist = null;
    target.llAssist = null;
    target.ivDrug = null;
    target.llDrug = null;
  }
}
