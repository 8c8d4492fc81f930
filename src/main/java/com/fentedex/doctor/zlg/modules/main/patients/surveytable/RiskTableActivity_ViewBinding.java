/*
 * Binds each view field that RiskTableActivity uses to the widget with the matching id under a
 * root view, and clears those fields again in unbind. A constructor sets everything in one pass
 * and keeps the activity in target. unbind later reads that same field to null every binding, then
 * marks the object as spent. The two methods must stay in step: each field assigned in the
 * constructor has a matching null assignment in unbind, in the same order.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

/**
 * Holds the only link between the activity and its bound views. Call the constructor once, before
 * the fields are read, and call unbind at most once after that.
 */
public class RiskTableActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind runs, and
   * null afterwards, which is how unbind detects a second call.
   */
  private RiskTableActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window. The content view must already be set when this runs, or the required lookups below
   * find nothing and throw.
   */
  @UiThread
  public RiskTableActivity_ViewBinding(RiskTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with an exception naming
   * the field if the id is absent under source or the view is not of the requested class. The
   * quoted "field '...'" strings exist only for that error message. If one lookup throws partway,
   * the fields assigned before it stay set on the target.
   */
  @UiThread
  public RiskTableActivity_ViewBinding(RiskTableActivity target, View source) {
    this.target = target;

    // The three-state TextView groups follow one id pattern: tv_NN_have, tv_NN_notHave and, for
    // most groups, tv_NN_unknown. Here NN is a two-digit group number such as 11 or 24. Some
    // groups add time text, yes/no checkboxes or edit fields, so each group has to be checked on
    // its own when the layout changes.
    target.rvFamilyOne = Utils.findRequiredViewAsType(source, R.id.rv_familyOne, "field 'rvFamilyOne'", RecyclerView.class);
    target.tv11Have = Utils.findRequiredViewAsType(source, R.id.tv_11_have, "field 'tv11Have'", TextView.class);
    target.tv11NotHave = Utils.findRequiredViewAsType(source, R.id.tv_11_notHave, "field 'tv11NotHave'", TextView.class);
    target.tv11Unknown = Utils.findRequiredViewAsType(source, R.id.tv_11_unknown, "field 'tv11Unknown'", TextView.class);
    target.tv11DiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_11_diagnoseTime, "field 'tv11DiagnoseTime'", TextView.class);
    // These ids must name CheckBox views (or subclasses) in the layout, because the lookup casts
    // to CheckBox.class and rejects any other type.
    target.cb11Yes = Utils.findRequiredViewAsType(source, R.id.cb_11_yes, "field 'cb11Yes'", CheckBox.class);
    target.cb11No = Utils.findRequiredViewAsType(source, R.id.cb_11_no, "field 'cb11No'", CheckBox.class);
    target.ll11DrugTime = Utils.findRequiredViewAsType(source, R.id.ll_11_drugTime, "field 'll11DrugTime'", LinearLayout.class);
    target.tv11DrugTime = Utils.findRequiredViewAsType(source, R.id.tv_11_drugTime, "field 'tv11DrugTime'", TextView.class);
    target.tv12Have = Utils.findRequiredViewAsType(source, R.id.tv_12_have, "field 'tv12Have'", TextView.class);
    target.tv12NotHave = Utils.findRequiredViewAsType(source, R.id.tv_12_notHave, "field 'tv12NotHave'", TextView.class);
    target.tv12Unknown = Utils.findRequiredViewAsType(source, R.id.tv_12_unknown, "field 'tv12Unknown'", TextView.class);
    target.tv12Time = Utils.findRequiredViewAsType(source, R.id.tv_12_time, "field 'tv12Time'", TextView.class);
    target.cb12Yes = Utils.findRequiredViewAsType(source, R.id.cb_12_yes, "field 'cb12Yes'", CheckBox.class);
    target.cb12No = Utils.findRequiredViewAsType(source, R.id.cb_12_no, "field 'cb12No'", CheckBox.class);
    // An EditText binding. If the layout declares this id as a plain TextView, the typed lookup
    // fails even though the id exists.
    target.et12Edit = Utils.findRequiredViewAsType(source, R.id.et_12_edit, "field 'et12Edit'", EditText.class);
    target.tv13Have = Utils.findRequiredViewAsType(source, R.id.tv_13_have, "field 'tv13Have'", TextView.class);
    target.tv13NotHave = Utils.findRequiredViewAsType(source, R.id.tv_13_notHave, "field 'tv13NotHave'", TextView.class);
    target.tv13Unknown = Utils.findRequiredViewAsType(source, R.id.tv_13_unknown, "field 'tv13Unknown'", TextView.class);
    target.tv13Time = Utils.findRequiredViewAsType(source, R.id.tv_13_time, "field 'tv13Time'", TextView.class);
    target.cb13Yes = Utils.findRequiredViewAsType(source, R.id.cb_13_yes, "field 'cb13Yes'", CheckBox.class);
    target.cb13No = Utils.findRequiredViewAsType(source, R.id.cb_13_no, "field 'cb13No'", CheckBox.class);
    target.tv14Have = Utils.findRequiredViewAsType(source, R.id.tv_14_have, "field 'tv14Have'", TextView.class);
    target.tv14NotHave = Utils.findRequiredViewAsType(source, R.id.tv_14_notHave, "field 'tv14NotHave'", TextView.class);
    target.tv14Time = Utils.findRequiredViewAsType(source, R.id.tv_14_time, "field 'tv14Time'", TextView.class);
    target.tv15Have = Utils.findRequiredViewAsType(source, R.id.tv_15_have, "field 'tv15Have'", TextView.class);
    target.tv15NotHave = Utils.findRequiredViewAsType(source, R.id.tv_15_notHave, "field 'tv15NotHave'", TextView.class);
    target.tv15Time = Utils.findRequiredViewAsType(source, R.id.tv_15_time, "field 'tv15Time'", TextView.class);
    target.tv16Have = Utils.findRequiredViewAsType(source, R.id.tv_16_have, "field 'tv16Have'", TextView.class);
    target.tv16NotHave = Utils.findRequiredViewAsType(source, R.id.tv_16_notHave, "field 'tv16NotHave'", TextView.class);
    target.et16Edit = Utils.findRequiredViewAsType(source, R.id.et_16_edit, "field 'et16Edit'", EditText.class);
    // This id is spelled tv_16Note, with no underscore before Note, unlike the tv_NN_role pattern
    // around it. A layout edit must keep this exact spelling.
    target.tv16Note = Utils.findRequiredViewAsType(source, R.id.tv_16Note, "field 'tv16Note'", TextView.class);
    target.tv21Have = Utils.findRequiredViewAsType(source, R.id.tv_21_have, "field 'tv21Have'", TextView.class);
    target.tv21NotHave = Utils.findRequiredViewAsType(source, R.id.tv_21_notHave, "field 'tv21NotHave'", TextView.class);
    target.tv21Unknown = Utils.findRequiredViewAsType(source, R.id.tv_21_unknown, "field 'tv21Unknown'", TextView.class);
    target.tv22Have = Utils.findRequiredViewAsType(source, R.id.tv_22_have, "field 'tv22Have'", TextView.class);
    target.tv22NotHave = Utils.findRequiredViewAsType(source, R.id.tv_22_notHave, "field 'tv22NotHave'", TextView.class);
    target.tv22Unknown = Utils.findRequiredViewAsType(source, R.id.tv_22_unknown, "field 'tv22Unknown'", TextView.class);
    // The RecyclerView fields rvFamilyOne to rvFamilyFour are bound between the question groups
    // and only looked up here. Their adapters are not set in this class.
    target.rvFamilyTwo = Utils.findRequiredViewAsType(source, R.id.rv_familyTwo, "field 'rvFamilyTwo'", RecyclerView.class);
    target.tv23Have = Utils.findRequiredViewAsType(source, R.id.tv_23_have, "field 'tv23Have'", TextView.class);
    target.tv23NotHave = Utils.findRequiredViewAsType(source, R.id.tv_23_notHave, "field 'tv23NotHave'", TextView.class);
    target.tv23Unknown = Utils.findRequiredViewAsType(source, R.id.tv_23_unknown, "field 'tv23Unknown'", TextView.class);
    target.rvFamilyThree = Utils.findRequiredViewAsType(source, R.id.rv_familyThree, "field 'rvFamilyThree'", RecyclerView.class);
    target.tv24Have = Utils.findRequiredViewAsType(source, R.id.tv_24_have, "field 'tv24Have'", TextView.class);
    target.tv24NotHave = Utils.findRequiredViewAsType(source, R.id.tv_24_notHave, "field 'tv24NotHave'", TextView.class);
    target.tv24Unknown = Utils.findRequiredViewAsType(source, R.id.tv_24_unknown, "field 'tv24Unknown'", TextView.class);
    target.rvFamilyFour = Utils.findRequiredViewAsType(source, R.id.rv_familyFour, "field 'rvFamilyFour'", RecyclerView.class);
    target.tv31Have = Utils.findRequiredViewAsType(source, R.id.tv_31_have, "field 'tv31Have'", TextView.class);
    target.tv31NotHave = Utils.findRequiredViewAsType(source, R.id.tv_31_notHave, "field 'tv31NotHave'", TextView.class);
    target.tv31Unknown = Utils.findRequiredViewAsType(source, R.id.tv_31_unknown, "field 'tv31Unknown'", TextView.class);
    // The smoke and drink rows each bind a TextView, a LinearLayout container and one or more
    // EditTexts. The smoke row has two edit fields and the drink row has one.
    target.tvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tvSmoke'", TextView.class);
    target.llSmoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'llSmoke'", LinearLayout.class);
    target.etSmokeTime = Utils.findRequiredViewAsType(source, R.id.et_smokeTime, "field 'etSmokeTime'", EditText.class);
    target.etSmokeNum = Utils.findRequiredViewAsType(source, R.id.et_smokeNum, "field 'etSmokeNum'", EditText.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.llDrink = Utils.findRequiredViewAsType(source, R.id.ll_drink, "field 'llDrink'", LinearLayout.class);
    target.etDrinkTime = Utils.findRequiredViewAsType(source, R.id.et_drinkTime, "field 'etDrinkTime'", EditText.class);
    // The hint containers are bound for groups 11 to 16, 21 to 24, 32 and 33, each as a
    // LinearLayout under the id ll_hintNN.
    target.llHint11 = Utils.findRequiredViewAsType(source, R.id.ll_hint11, "field 'llHint11'", LinearLayout.class);
    target.llHint12 = Utils.findRequiredViewAsType(source, R.id.ll_hint12, "field 'llHint12'", LinearLayout.class);
    target.llHint13 = Utils.findRequiredViewAsType(source, R.id.ll_hint13, "field 'llHint13'", LinearLayout.class);
    target.llHint14 = Utils.findRequiredViewAsType(source, R.id.ll_hint14, "field 'llHint14'", LinearLayout.class);
    target.llHint15 = Utils.findRequiredViewAsType(source, R.id.ll_hint15, "field 'llHint15'", LinearLayout.class);
    target.llHint16 = Utils.findRequiredViewAsType(source, R.id.ll_hint16, "field 'llHint16'", LinearLayout.class);
    target.llHint21 = Utils.findRequiredViewAsType(source, R.id.ll_hint21, "field 'llHint21'", LinearLayout.class);
    target.llHint22 = Utils.findRequiredViewAsType(source, R.id.ll_hint22, "field 'llHint22'", LinearLayout.class);
    target.llHint23 = Utils.findRequiredViewAsType(source, R.id.ll_hint23, "field 'llHint23'", LinearLayout.class);
    target.llHint24 = Utils.findRequiredViewAsType(source, R.id.ll_hint24, "field 'llHint24'", LinearLayout.class);
    target.llHint32 = Utils.findRequiredViewAsType(source, R.id.ll_hint32, "field 'llHint32'", LinearLayout.class);
    target.llHint33 = Utils.findRequiredViewAsType(source, R.id.ll_hint33, "field 'llHint33'", LinearLayout.class);
    // The last binding. Any new field added to the constructor also needs its own null assignment
    // in unbind.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, every bound field on the activity is null, so any code in the activity that
    // touches one of these views after unbind gets a NullPointerException. The list mirrors the
    // constructor's assignments one for one.
    target.rvFamilyOne = null;
    target.tv11Have = null;
    target.tv11NotHave = null;
    target.tv11Unknown = null;
    target.tv11DiagnoseTime = null;
    target.cb11Yes = null;
    target.cb11No = null;
    target.ll11DrugTime = null;
    target.tv11DrugTime = null;
    target.tv12Have = null;
    target.tv12NotHave = null;
    target.tv12Unknown = null;
    target.tv12Time = null;
    target.cb12Yes = null;
    target.cb12No = null;
    target.et12Edit = null;
    target.tv13Have = null;
    target.tv13NotHave = null;
    target.tv13Unknown = null;
    target.tv13Time = null;
    target.cb13Yes = null;
    target.cb13No = null;
    target.tv14Have = null;
    target.tv14NotHave = null;
    target.tv14Time = null;
    target.tv15Have = null;
    target.tv15NotHave = null;
    target.tv15Time = null;
    target.tv16Have = null;
    target.tv16NotHave = null;
    target.et16Edit = null;
    target.tv16Note = null;
    target.tv21Have = null;
    target.tv21NotHave = null;
    target.tv21Unknown = null;
    target.tv22Have = null;
    target.tv22NotHave = null;
    target.tv22Unknown = null;
    target.rvFamilyTwo = null;
    target.tv23Have = null;
    target.tv23NotHave = null;
    target.tv23Unknown = null;
    target.rvFamilyThree = null;
    target.tv24Have = null;
    target.tv24NotHave = null;
    target.tv24Unknown = null;
    target.rvFamilyFour = null;
    target.tv31Have = null;
    target.tv31NotHave = null;
    target.tv31Unknown = null;
    target.tvSmoke = null;
    target.llSmoke = null;
    target.etSmokeTime = null;
    target.etSmokeNum = null;
    target.tvDrink = null;
    target.llDrink = null;
    target.etDrinkTime = null;
    target.llHint11 = null;
    target.llHint12 = null;
    target.llHint13 = null;
    target.llHint14 = null;
    target.llHint15 = null;
    target.llHint16 = null;
    target.llHint21 = null;
    target.llHint22 = null;
    target.llHint23 = null;
    target.llHint24 = null;
    target.llHint32 = null;
    target.llHint33 = null;
    target.tvSave = null;
  }
}
