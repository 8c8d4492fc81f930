/*
 * Connects a VCodePopWindow to its layout. The constructor looks up each annotated view by id,
 * checks its type and assigns it to the window's field. It also sends clicks on the four clickable
 * views to the window's onViewClicked. unbind reverses this by nulling the fields and removing
 * those click listeners, and it may be called only once.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class VCodePopWindow_ViewBinding implements Unbinder {
  private VCodePopWindow target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the window's
   * fields are cleared.
   */
  private View btnRrefreshView;
  private View llCodeView;
  private View tvCancelView;
  private View tvSubmitView;

  @UiThread
  public VCodePopWindow_ViewBinding(VCodePopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivCodeImg = Utils.findRequiredViewAsType(source, R.id.ivCodeImg, "field 'ivCodeImg'", AppCompatImageView.class);
    View view;
    // Each clickable view is found once, cast for the window's field, and kept as a plain View for
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnRrefresh, "field 'btnRrefresh' and method 'onViewClicked'");
    target.btnRrefresh = Utils.castView(view, R.id.btnRrefresh, "field 'btnRrefresh'", AppCompatButton.class);
    btnRrefreshView = view;
    // The debouncing listener drops clicks that come in a rapid burst, so a double tap does not
    // fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llCode, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.llCode, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCodePopWindow target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.tvTitle = null;
    target.ivCodeImg = null;
    target.btnRrefresh = null;
    target.etCode = null;
    target.tvHint = null;
    target.llCode = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.cvRoot = null;

    // Removing the listeners drops their references to the window, since each anonymous listener
    // captured target.
    btnRrefreshView.setOnClickListener(null);
    btnRrefreshView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
