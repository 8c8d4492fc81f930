/*
 * Binds DocCertifyApplyActivity's thirteen view fields from the view tree and routes six of them
 * to onViewClicked through debounced listeners; unbind clears every field and listener set here.
 * Text and image views are only looked up and cast. Clickable views are also stored in private
 * fields so unbind can detach their listeners. The one-argument constructor uses the window decor
 * view, so the activity's content view must be set before binding.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DocCertifyApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private DocCertifyApplyActivity target;

  /**
   * These references are held only to detach click listeners later; the matching fields on the
   * activity are nulled separately.
   */
  private View btnExampleView;
  private View llPhoneView;
  private View btnAvatorView;
  private View btnVipView;
  private View btnGroupView;
  private View btnSubmitView;

  @UiThread
  public DocCertifyApplyActivity_ViewBinding(DocCertifyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocCertifyApplyActivity_ViewBinding(final DocCertifyApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is missing or the view has a
    // different type. A layout change that drops or retypes one of these views therefore fails
    // here, at binding time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDepartments = Utils.findRequiredViewAsType(source, R.id.tvDepartments, "field 'tvDepartments'", AppCompatTextView.class);
    // For each clickable view, the same object is cast into the activity field, stored for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btnExample, "field 'btnExample' and method 'onViewClicked'");
    target.btnExample = Utils.castView(view, R.id.btnExample, "field 'btnExample'", AppCompatButton.class);
    btnExampleView = view;
    // All six listeners call the same onViewClicked with the clicked view, which dispatches on its
    // id; the debouncing drops further clicks that arrive before the main thread has handled the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAvator, "field 'btnAvator' and method 'onViewClicked'");
    target.btnAvator = Utils.castView(view, R.id.btnAvator, "field 'btnAvator'", AppCompatButton.class);
    btnAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVip, "field 'btnVip' and method 'onViewClicked'");
    target.btnVip = Utils.castView(view, R.id.btnVip, "field 'btnVip'", AppCompatButton.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGroup, "field 'btnGroup' and method 'onViewClicked'");
    target.btnGroup = Utils.castView(view, R.id.btnGroup, "field 'btnGroup'", AppCompatButton.class);
    btnGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tick images have no click handler, so they are bound like the text views.
    target.ivImgAvator = Utils.findRequiredViewAsType(source, R.id.ivImgAvator, "field 'ivImgAvator'", AppCompatImageView.class);
    target.ivImgVip = Utils.findRequiredViewAsType(source, R.id.ivImgVip, "field 'ivImgVip'", AppCompatImageView.class);
    target.ivImgGroup = Utils.findRequiredViewAsType(source, R.id.ivImgGroup, "field 'ivImgGroup'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocCertifyApplyActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvDepartments = null;
    target.btnExample = null;
    target.tvHospital = null;
    target.llPhone = null;
    target.btnAvator = null;
    target.btnVip = null;
    target.btnGroup = null;
    target.btnSubmit = null;
    target.ivImgAvator = null;
    target.ivImgVip = null;
    target.ivImgGroup = null;

    // Removing the listeners stops clicks from reaching the released activity, and dropping the
    // references lets the views go.
    btnExampleView.setOnClickListener(null);
    btnExampleView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    btnAvatorView.setOnClickListener(null);
    btnAvatorView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    btnGroupView.setOnClickListener(null);
    btnGroupView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
