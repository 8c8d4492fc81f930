/*
 * Connects CloudRecipeEditActivity's view fields to views found under a root view and sends clicks
 * from six views to the activity's onViewClicked(View), passing the clicked view so one handler
 * can tell them apart. The constructor looks fields up one after another and keeps each clickable
 * view in its own field here, so unbind() can later detach its listener. unbind() nulls every
 * bound field on the activity, removes the six listeners and can run only once.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;

public class CloudRecipeEditActivity_ViewBinding implements Unbinder {
  private CloudRecipeEditActivity target;

  /**
   * The six clickable views are held here only so unbind() can remove their listeners.
   */
  private View tvAddDiagnosisView;

  private View tvMainDiaView;

  private View tvAddMedView;

  private View btnPrevView;

  private View btnNextView;

  private View ivRightView;

  @UiThread
  public CloudRecipeEditActivity_ViewBinding(CloudRecipeEditActivity target) {
    // The decor view serves as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudRecipeEditActivity_ViewBinding(final CloudRecipeEditActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has another type, so a constructor that
    // fails partway leaves later fields unset.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAllergen = Utils.findRequiredViewAsType(source, R.id.tvAllergen, "field 'tvAllergen'", AppCompatTextView.class);
    target.tvLiver = Utils.findRequiredViewAsType(source, R.id.tvLiver, "field 'tvLiver'", AppCompatTextView.class);
    target.tvRenal = Utils.findRequiredViewAsType(source, R.id.tvRenal, "field 'tvRenal'", AppCompatTextView.class);
    target.tvFertility = Utils.findRequiredViewAsType(source, R.id.tvFertility, "field 'tvFertility'", AppCompatTextView.class);
    target.llPage1 = Utils.findRequiredViewAsType(source, R.id.llPage1, "field 'llPage1'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    // cgvImage must be a CustomHorizontalListView and clvDiagnosis a CustomListView; a view of
    // another class under those ids fails the type check.
    target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CustomHorizontalListView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", AppCompatEditText.class);
    target.clvDiagnosis = Utils.findRequiredViewAsType(source, R.id.clvDiagnosis, "field 'clvDiagnosis'", CustomListView.class);
    // tvAddDiagnosis is both a field and a click source, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis' and method 'onViewClicked'");
    target.tvAddDiagnosis = Utils.castView(view, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis'", AppCompatTextView.class);
    tvAddDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed in is the clicked one, so onViewClicked has to branch on its id to know
        // which action to take.
        target.onViewClicked(p0);
      }
    });
    target.llFertility = Utils.findRequiredViewAsType(source, R.id.llFertility, "field 'llFertility'", LinearLayout.class);
    target.llPage2 = Utils.findRequiredViewAsType(source, R.id.llPage2, "field 'llPage2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMainDia, "field 'tvMainDia' and method 'onViewClicked'");
    target.tvMainDia = Utils.castView(view, R.id.tvMainDia, "field 'tvMainDia'", AppCompatTextView.class);
    tvMainDiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clvMed and ryDrug are bound as RecyclerView, unlike clvDiagnosis, so the layout must keep
    // that type for these ids.
    target.clvMed = Utils.findRequiredViewAsType(source, R.id.clvMed, "field 'clvMed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddMed, "field 'tvAddMed' and method 'onViewClicked'");
    target.tvAddMed = Utils.castView(view, R.id.tvAddMed, "field 'tvAddMed'", AppCompatTextView.class);
    tvAddMedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPage3 = Utils.findRequiredViewAsType(source, R.id.llPage3, "field 'llPage3'", LinearLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", AppCompatTextView.class);
    target.tvMainDia2 = Utils.findRequiredViewAsType(source, R.id.tvMainDia2, "field 'tvMainDia2'", AppCompatTextView.class);
    target.ryDrug = Utils.findRequiredViewAsType(source, R.id.ryDrug, "field 'ryDrug'", RecyclerView.class);
    target.llPage4 = Utils.findRequiredViewAsType(source, R.id.llPage4, "field 'llPage4'", LinearLayout.class);
    // btnPrev and btnNext route to the same handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.btnPrev, "field 'btnPrev' and method 'onViewClicked'");
    target.btnPrev = Utils.castView(view, R.id.btnPrev, "field 'btnPrev'", AppCompatButton.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStep = Utils.findRequiredViewAsType(source, R.id.llStep, "field 'llStep'", LinearLayout.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", AppCompatTextView.class);
    // iv_right is bound only for its click; no target field is assigned for it here, so unbind()
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind() use it,
    // while a second call finds null and throws.
    CloudRecipeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds those
    // views.
    target.ivHead = null;
    target.llHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAllergen = null;
    target.tvLiver = null;
    target.tvRenal = null;
    target.tvFertility = null;
    target.llPage1 = null;
    target.tvDesc = null;
    target.cgvImage = null;
    target.etDesc = null;
    target.clvDiagnosis = null;
    target.tvAddDiagnosis = null;
    target.llFertility = null;
    target.llPage2 = null;
    target.tvMainDia = null;
    target.clvMed = null;
    target.tvAddMed = null;
    target.llPage3 = null;
    target.tvDepartment = null;
    target.tvMainDia2 = null;
    target.ryDrug = null;
    target.llPage4 = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.llStep = null;
    target.tvDocName = null;

    // Listeners are removed through the stored views, which is why each clickable view was kept in
    // a field.
    tvAddDiagnosisView.setOnClickListener(null);
    tvAddDiagnosisView = null;
    tvMainDiaView.setOnClickListener(null);
    tvMainDiaView = null;
    tvAddMedView.setOnClickListener(null);
    tvAddMedView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
