/*
 * Binds CloudEditCaseHistoryActivity's fields to views found by id under a root view, and routes
 * clicks on btnSave and tvAddDiagnosis to onViewClicked. The constructor does every lookup at
 * once. Each lookup is required, so a missing id or a view of the wrong type throws with a message
 * naming the field. unbind reverses this: it nulls every bound field and detaches both click
 * listeners, and a second call throws.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class CloudEditCaseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private CloudEditCaseHistoryActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove those listeners.
   */
  private View btnSaveView;
  private View tvAddDiagnosisView;

  @UiThread
  public CloudEditCaseHistoryActivity_ViewBinding(CloudEditCaseHistoryActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudEditCaseHistoryActivity_ViewBinding(final CloudEditCaseHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatButton.
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run, so
    // a fast double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", AppCompatEditText.class);
    target.rbRecInfo1 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo1, "field 'rbRecInfo1'", AppCompatRadioButton.class);
    target.etRecInfo1 = Utils.findRequiredViewAsType(source, R.id.etRecInfo1, "field 'etRecInfo1'", AppCompatEditText.class);
    target.rbRecInfo2 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo2, "field 'rbRecInfo2'", AppCompatRadioButton.class);
    target.etRecInfo2 = Utils.findRequiredViewAsType(source, R.id.etRecInfo2, "field 'etRecInfo2'", AppCompatEditText.class);
    target.rbRecInfo3 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo3, "field 'rbRecInfo3'", AppCompatRadioButton.class);
    target.etRecInfo3 = Utils.findRequiredViewAsType(source, R.id.etRecInfo3, "field 'etRecInfo3'", AppCompatEditText.class);
    target.rbRecInfo4 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo4, "field 'rbRecInfo4'", AppCompatRadioButton.class);
    target.etRecInfo4 = Utils.findRequiredViewAsType(source, R.id.etRecInfo4, "field 'etRecInfo4'", AppCompatEditText.class);
    target.rbRecInfo5 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo5, "field 'rbRecInfo5'", AppCompatRadioButton.class);
    target.etRecInfo5 = Utils.findRequiredViewAsType(source, R.id.etRecInfo5, "field 'etRecInfo5'", AppCompatEditText.class);
    target.rbRecInfo6 = Utils.findRequiredViewAsType(source, R.id.rbRecInfo6, "field 'rbRecInfo6'", AppCompatRadioButton.class);
    target.etRecInfo6 = Utils.findRequiredViewAsType(source, R.id.etRecInfo6, "field 'etRecInfo6'", AppCompatEditText.class);
    target.clvDiagnosis = Utils.findRequiredViewAsType(source, R.id.clvDiagnosis, "field 'clvDiagnosis'", CustomListView.class);
    // Second clickable view, wired like btnSave. onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis' and method 'onViewClicked'");
    target.tvAddDiagnosis = Utils.castView(view, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis'", AppCompatTextView.class);
    tvAddDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first, so a second unbind fails at the null
    // check.
    CloudEditCaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.btnSave = null;
    target.llSave = null;
    target.tvName = null;
    target.tvSexAge = null;
    target.tvPhone = null;
    target.etDesc = null;
    target.rbRecInfo1 = null;
    target.etRecInfo1 = null;
    target.rbRecInfo2 = null;
    target.etRecInfo2 = null;
    target.rbRecInfo3 = null;
    target.etRecInfo3 = null;
    target.rbRecInfo4 = null;
    target.etRecInfo4 = null;
    target.rbRecInfo5 = null;
    target.etRecInfo5 = null;
    target.rbRecInfo6 = null;
    target.etRecInfo6 = null;
    target.clvDiagnosis = null;
    target.tvAddDiagnosis = null;
    target.etSuggest = null;

    // The listeners are detached before the references are dropped, because each listener holds
    // the target activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvAddDiagnosisView.setOnClickListener(null);
    tvAddDiagnosisView = null;
  }
}
