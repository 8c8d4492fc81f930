/*
 * Connects an EditMedActivity to the views of its layout and undoes that connection later. The
 * constructor looks up fourteen views by id and stores each in a field of the activity. It also
 * attaches debounced click handlers to three of them, so taps on ll_Jian, tv_Sure and ll_Jia call
 * onJianClicked, onSureClicked and onJiaClicked. unbind clears the fields and listeners, and may
 * run only once per binding.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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

import com.fentedex.doctor.zlg.R;

public class EditMedActivity_ViewBinding implements Unbinder {
  private EditMedActivity target;

  /**
   * Views that received click listeners are kept here as well as in the activity's fields, because
   * unbind nulls those fields before it detaches the listeners.
   */
  private View viewJian;

  private View viewSure;

  private View viewJia;

  /**
   * With no root given, the search starts from the activity window's decor view, so the whole
   * content tree is searched.
   */
  @UiThread
  public EditMedActivity_ViewBinding(EditMedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent or the view has the wrong type, the library throws
   * an exception that quotes the description string.
   */
  @UiThread
  public EditMedActivity_ViewBinding(final EditMedActivity target, View source) {
    this.target = target;

    View view;
    target.tvNa = Utils.findRequiredViewAsType(source, R.id.tv_Na, "field 'tvNa'", TextView.class);
    target.tvDesSpec = Utils.findRequiredViewAsType(source, R.id.tv_DesSpec, "field 'tvDesSpec'", TextView.class);
    target.etIdFreqcaDef = Utils.findRequiredViewAsType(source, R.id.et_IdFreqcaDef, "field 'etIdFreqcaDef'", EditText.class);
    target.tvNaUnitSrvMed = Utils.findRequiredViewAsType(source, R.id.tv_naUnitSrvMed, "field 'tvNaUnitSrvMed'", TextView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_Date, "field 'etDate'", EditText.class);
    // Looked up untyped first, because the same view must be cast into llJian and also given a
    // click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_Jian, "field 'llJian' and method 'onJianClicked'");
    target.llJian = Utils.castView(view, R.id.ll_Jian, "field 'llJian'", LinearLayout.class);
    viewJian = view;
    // The debouncing listener is used so that rapid repeated taps do not all reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // tv_Sure is looked up a second time for its listener even though tvSure was bound above; both
    // lookups return the same view.
    view = Utils.findRequiredView(source, R.id.tv_Sure, "method 'onSureClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Jia, "method 'onJiaClicked'");
    viewJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJiaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMedActivity target = this.target;
    // A second unbind fails loudly rather than passing silently, because target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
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

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer reach it through them.
    viewJian.setOnClickListener(null);
    viewJian = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewJia.setOnClickListener(null);
    viewJia = null;
  }
}
