/*
 * Wires an edit-medication screen's views into the activity's fields and sends three clicks to its
 * handlers, then undoes both on unbind. The constructor looks each view up by resource ID under a
 * root view and assigns it to the target, failing at once if any is absent. The three clickable
 * views are also kept here so unbind can detach their listeners. Binding runs on the UI thread
 * after the layout exists, and unbind may run only once.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudEditMedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CloudEditMedActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View llJianView;
  private View tvSureView;
  private View llJiaView;

  @UiThread
  public CloudEditMedActivity_ViewBinding(CloudEditMedActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudEditMedActivity_ViewBinding(final CloudEditMedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description, if the ID is missing or the view is
    // not of the given class.
    target.tvNa = Utils.findRequiredViewAsType(source, R.id.tv_Na, "field 'tvNa'", TextView.class);
    target.tvDesSpec = Utils.findRequiredViewAsType(source, R.id.tv_DesSpec, "field 'tvDesSpec'", TextView.class);
    target.etIdFreqcaDef = Utils.findRequiredViewAsType(source, R.id.et_IdFreqcaDef, "field 'etIdFreqcaDef'", EditText.class);
    target.tvNaUnitSrvMed = Utils.findRequiredViewAsType(source, R.id.tv_naUnitSrvMed, "field 'tvNaUnitSrvMed'", TextView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_Date, "field 'etDate'", EditText.class);
    // One lookup serves both the field and the handler, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_Jian, "field 'llJian' and method 'onJianClicked'");
    target.llJian = Utils.castView(view, R.id.ll_Jian, "field 'llJian'", LinearLayout.class);
    llJianView = view;
    // The debouncing listener drops rapid repeat clicks so one burst of taps runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJianClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    target.llJia = Utils.findRequiredViewAsType(source, R.id.ll_Jia, "field 'llJia'", LinearLayout.class);
    target.tvNaPdunitSale = Utils.findRequiredViewAsType(source, R.id.tv_naPdunitSale, "field 'tvNaPdunitSale'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_Explain, "field 'etExplain'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_Sure, "field 'tvSure'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", AppCompatSpinner.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    target.rbMedDayDesc1 = Utils.findRequiredViewAsType(source, R.id.rbMedDayDesc1, "field 'rbMedDayDesc1'", RadioButton.class);
    target.rbMedDayDesc2 = Utils.findRequiredViewAsType(source, R.id.rbMedDayDesc2, "field 'rbMedDayDesc2'", RadioButton.class);
    target.llMedDayDesc = Utils.findRequiredViewAsType(source, R.id.llMedDayDesc, "field 'llMedDayDesc'", LinearLayout.class);
    // tv_Sure was already bound as a field above; this second lookup only attaches the handler to
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_Sure, "method 'onSureClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Jia, "method 'onJiaClicked'");
    llJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudEditMedActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNa = null;
    target.tvDesSpec = null;
    target.etIdFreqcaDef = null;
    target.tvNaUnitSrvMed = null;
    target.etDate = null;
    target.llJian = null;
    target.tvNum = null;
    target.llJia = null;
    target.tvNaPdunitSale = null;
    target.etExplain = null;
    target.tvSure = null;
    target.spinner = null;
    target.spinner1 = null;
    target.llNum = null;
    target.rbMedDayDesc1 = null;
    target.rbMedDayDesc2 = null;
    target.llMedDayDesc = null;

    // Removing listeners drops the anonymous classes that capture target, so views outliving the
    // activity do not keep it reachable.
    llJianView.setOnClickListener(null);
    llJianView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llJiaView.setOnClickListener(null);
    llJiaView = null;
  }
}
