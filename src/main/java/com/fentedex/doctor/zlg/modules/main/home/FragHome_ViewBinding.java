/*
 * Connects a FragHome instance to the views of its inflated layout. The constructor looks up each
 * view by resource id under a source view and stores it in the matching field of the fragment.
 * unbind reverses this by clearing every one of those fields. The constructor runs on the UI
 * thread once the layout exists, and unbind may run only once per binding, because the held target
 * also records whether the bindings are still live. No listeners are attached, so the only state
 * the binding keeps is that single target reference.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.TipImageView;

public class FragHome_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value means the views were already
   * released, which is the condition unbind checks for.
   */
  private FragHome target;

  /**
   * Every lookup is required and searches only the tree under source. If an id is missing, or the
   * view there is not of the requested class, the lookup throws IllegalStateException, and its
   * message names the field from the quoted description. Fields assigned before a failing lookup
   * stay set on target. The lookups are otherwise independent, so their order only decides which
   * failure is reported first.
   */
  @UiThread
  public FragHome_ViewBinding(FragHome target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.loading_progress_bar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading_progress_bar'", ProgressBar.class);
    target.ll_msg_center = Utils.findRequiredViewAsType(source, R.id.ll_msg_center, "field 'll_msg_center'", LinearLayout.class);
    target.ll_doctor_team = Utils.findRequiredViewAsType(source, R.id.ll_doctor_team, "field 'll_doctor_team'", LinearLayout.class);
    target.ll_qr_code = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
    target.ll_follow_up = Utils.findRequiredViewAsType(source, R.id.ll_follow_up, "field 'll_follow_up'", LinearLayout.class);
    target.ll_book_data = Utils.findRequiredViewAsType(source, R.id.ll_book_data, "field 'll_book_data'", LinearLayout.class);
    target.ll_inquiry_form = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_form, "field 'll_inquiry_form'", LinearLayout.class);
    target.ll_bp_measu = Utils.findRequiredViewAsType(source, R.id.ll_bp_measu, "field 'll_bp_measu'", LinearLayout.class);
    target.ll_bp_control = Utils.findRequiredViewAsType(source, R.id.ll_bp_control, "field 'll_bp_control'", LinearLayout.class);
    target.ll_medication = Utils.findRequiredViewAsType(source, R.id.ll_medication, "field 'll_medication'", LinearLayout.class);
    target.ll_monitor_root = Utils.findRequiredViewAsType(source, R.id.ll_monitor_root, "field 'll_monitor_root'", LinearLayout.class);
    // The tiv_ fields ask for TipImageView, so the layout must place that class or a subclass at
    // these ids, or the type check in the lookup fails.
    target.tiv_msg_center = Utils.findRequiredViewAsType(source, R.id.tiv_msg_center, "field 'tiv_msg_center'", TipImageView.class);
    target.tiv_doctor_team = Utils.findRequiredViewAsType(source, R.id.tiv_doctor_team, "field 'tiv_doctor_team'", TipImageView.class);
    target.tiv_qr_code = Utils.findRequiredViewAsType(source, R.id.tiv_qr_code, "field 'tiv_qr_code'", TipImageView.class);
    // tv_qr_code sits among the TipImageView lookups but asks for a plain TextView, so the view at
    // this id may be any TextView subclass.
    target.tv_qr_code = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tv_qr_code'", TextView.class);
    target.tiv_follow_up = Utils.findRequiredViewAsType(source, R.id.tiv_follow_up, "field 'tiv_follow_up'", TipImageView.class);
    target.tiv_book_data = Utils.findRequiredViewAsType(source, R.id.tiv_book_data, "field 'tiv_book_data'", TipImageView.class);
    target.tiv_inquiry_form = Utils.findRequiredViewAsType(source, R.id.tiv_inquiry_form, "field 'tiv_inquiry_form'", TipImageView.class);
    target.tiv_bp_measu = Utils.findRequiredViewAsType(source, R.id.tiv_bp_measu, "field 'tiv_bp_measu'", TipImageView.class);
    target.tiv_bp_control = Utils.findRequiredViewAsType(source, R.id.tiv_bp_control, "field 'tiv_bp_control'", TipImageView.class);
    target.tiv_medication = Utils.findRequiredViewAsType(source, R.id.tiv_medication, "field 'tiv_medication'", TipImageView.class);
    target.ll_mta_serice_root = Utils.findRequiredViewAsType(source, R.id.ll_mta_serice_root, "field 'll_mta_serice_root'", LinearLayout.class);
    target.ll_followup_root = Utils.findRequiredViewAsType(source, R.id.ll_followup_root, "field 'll_followup_root'", LinearLayout.class);
    target.ll_twoReferral = Utils.findRequiredViewAsType(source, R.id.ll_twoReferral, "field 'll_twoReferral'", LinearLayout.class);
    target.ll_mta_follow_up = Utils.findRequiredViewAsType(source, R.id.ll_mta_follow_up, "field 'll_mta_follow_up'", LinearLayout.class);
    target.ll_telemedicine = Utils.findRequiredViewAsType(source, R.id.ll_telemedicine, "field 'll_telemedicine'", LinearLayout.class);
    target.ll_article_root = Utils.findRequiredViewAsType(source, R.id.ll_article_root, "field 'll_article_root'", LinearLayout.class);
    target.ll_article = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'll_article'", LinearLayout.class);
    target.tiv_twoReferral = Utils.findRequiredViewAsType(source, R.id.tiv_twoReferral, "field 'tiv_twoReferral'", TipImageView.class);
    target.tiv_mta_follow_up = Utils.findRequiredViewAsType(source, R.id.tiv_mta_follow_up, "field 'tiv_mta_follow_up'", TipImageView.class);
    target.tiv_telemedicine = Utils.findRequiredViewAsType(source, R.id.tiv_telemedicine, "field 'tiv_telemedicine'", TipImageView.class);
    // lv_article must be a CustomListView, not just any list, because the type check uses this
    // exact class.
    target.lv_article = Utils.findRequiredViewAsType(source, R.id.lv_article, "field 'lv_article'", CustomListView.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.ll_statistics = Utils.findRequiredViewAsType(source, R.id.ll_statistics, "field 'll_statistics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so the fragment no
    // longer keeps those views alive. Until a new binding is created, any read of these fields
    // sees null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.loading_progress_bar = null;
    target.ll_msg_center = null;
    target.ll_doctor_team = null;
    target.ll_qr_code = null;
    target.ll_follow_up = null;
    target.ll_book_data = null;
    target.ll_inquiry_form = null;
    target.ll_bp_measu = null;
    target.ll_bp_control = null;
    target.ll_medication = null;
    target.ll_monitor_root = null;
    target.tiv_msg_center = null;
    target.tiv_doctor_team = null;
    target.tiv_qr_code = null;
    target.tv_qr_code = null;
    target.tiv_follow_up = null;
    target.tiv_book_data = null;
    target.tiv_inquiry_form = null;
    target.tiv_bp_measu = null;
    target.tiv_bp_control = null;
    target.tiv_medication = null;
    target.ll_mta_serice_root = null;
    target.ll_followup_root = null;
    target.ll_twoReferral = null;
    target.ll_mta_follow_up = null;
    target.ll_telemedicine = null;
    target.ll_article_root = null;
    target.ll_article = null;
    target.tiv_twoReferral = null;
    target.tiv_mta_follow_up = null;
    target.tiv_telemedicine = null;
    target.lv_article = null;
    target.cl_root = null;
    target.ll_statistics = null;
  }
}
