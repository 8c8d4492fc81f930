/*
 * Binds EditUsageActivity's annotated fields to views found by id under a root view and attaches
 * click listeners to four of them, which forward to the back, confirm, minus and plus handlers.
 * The one-argument constructor uses the window's decor view as root, so it works only once the
 * activity's content is set. unbind undoes all of it: it clears the target's fields, then detaches
 * the listeners through the view references it kept.
 */
package com.dallavan.examplet.doctorlibrary;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditUsageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private EditUsageActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove its listener after the
   * target's fields are cleared.
   */
  private View view2131492934;

  private View view2131493027;

  private View view2131492937;

  private View view2131492936;

  @UiThread
  public EditUsageActivity_ViewBinding(EditUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUsageActivity_ViewBinding(final EditUsageActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a handler are looked up once and then cast; the quoted text
    // names both and appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_Back, "field 'llBack' and method 'onBackClicked'");
    target.llBack = Utils.castView(view, R.id.ll_Back, "field 'llBack'", LinearLayout.class);
    view2131492934 = view;
    // Butter Knife's debouncing listener drops a click that follows another at once, so a fast
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // A plain lookup with a type check, for views that have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Sure, "field 'tvSure' and method 'onSureClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_Sure, "field 'tvSure'", TextView.class);
    view2131493027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.Spinner, "field 'spinner'", AppCompatSpinner.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.Spinner1, "field 'spinner1'", AppCompatSpinner.class);
    target.tvNa = Utils.findRequiredViewAsType(source, R.id.tv_Na, "field 'tvNa'", TextView.class);
    target.tvDesSpec = Utils.findRequiredViewAsType(source, R.id.tv_DesSpec, "field 'tvDesSpec'", TextView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_Date, "field 'etDate'", EditText.class);
    target.etIdFreqcaDef = Utils.findRequiredViewAsType(source, R.id.et_IdFreqcaDef, "field 'etIdFreqcaDef'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_Jian, "field 'llJian' and method 'onJianClicked'");
    target.llJian = Utils.castView(view, R.id.ll_Jian, "field 'llJian'", LinearLayout.class);
    view2131492937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJianClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Jia, "field 'llJia' and method 'onJiaClicked'");
    target.llJia = Utils.castView(view, R.id.ll_Jia, "field 'llJia'", LinearLayout.class);
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaClicked();
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_Explain, "field 'etExplain'", EditText.class);
    target.tvNaUnitSrvMed = Utils.findRequiredViewAsType(source, R.id.tv_naUnitSrvMed, "field 'tvNaUnitSrvMed'", TextView.class);
    target.tvNaPdunitSale = Utils.findRequiredViewAsType(source, R.id.tv_naPdunitSale, "field 'tvNaPdunitSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUsageActivity target = this.target;
    // A second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after binding is cleared.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.spinner = null;
    target.spinner1 = null;
    target.tvNa = null;
    target.tvDesSpec = null;
    target.etDate = null;
    target.etIdFreqcaDef = null;
    target.llJian = null;
    target.tvNum = null;
    target.llJia = null;
    target.etExplain = null;
    target.tvNaUnitSrvMed = null;
    target.tvNaPdunitSale = null;

    // Removing the listeners breaks the link from each view back to the target held by the
    // anonymous listeners.
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
    view2131492937.setOnClickListener(null);
    view2131492937 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
  }
}
