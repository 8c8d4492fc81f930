/*
 * Fills the view fields of an InquiryInfoActivity from its layout and clears them again. The
 * constructor assigns twenty-one fields by id, each a required lookup cast to the field's declared
 * type. unbind sets every field back to null and may be called once. No listeners are attached, so
 * unbinding only releases references.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;

public class InquiryInfoActivity_ViewBinding implements Unbinder {
  private InquiryInfoActivity target;

  /**
   * Without an explicit root, lookups search from the activity window's decor view.
   */
  @UiThread
  public InquiryInfoActivity_ViewBinding(InquiryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type makes the library throw an exception naming the field,
   * so a layout that drops any of these ids fails at bind time. The order of the lookups does not
   * matter, because each one is independent.
   */
  @UiThread
  public InquiryInfoActivity_ViewBinding(InquiryInfoActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvIsMeded = Utils.findRequiredViewAsType(source, R.id.tvIsMeded, "field 'tvIsMeded'", AppCompatTextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", AppCompatTextView.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.llLastTime, "field 'llLastTime'", LinearLayout.class);
    target.llLastHos = Utils.findRequiredViewAsType(source, R.id.llLastHos, "field 'llLastHos'", LinearLayout.class);
    target.llMedDiag = Utils.findRequiredViewAsType(source, R.id.llMedDiag, "field 'llMedDiag'", LinearLayout.class);
    target.tvLastHos = Utils.findRequiredViewAsType(source, R.id.tvLastHos, "field 'tvLastHos'", AppCompatTextView.class);
    target.tvMedDiag = Utils.findRequiredViewAsType(source, R.id.tvMedDiag, "field 'tvMedDiag'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CustomHorizontalListView.class);
    target.clvTag = Utils.findRequiredViewAsType(source, R.id.clvTag, "field 'clvTag'", CustomListView.class);
    target.tvAllergen = Utils.findRequiredViewAsType(source, R.id.tvAllergen, "field 'tvAllergen'", AppCompatTextView.class);
    target.tvPasth = Utils.findRequiredViewAsType(source, R.id.tvPasth, "field 'tvPasth'", AppCompatTextView.class);
    target.tvFami = Utils.findRequiredViewAsType(source, R.id.tvFami, "field 'tvFami'", AppCompatTextView.class);
    target.tvIll = Utils.findRequiredViewAsType(source, R.id.tvIll, "field 'tvIll'", AppCompatTextView.class);
    target.tvLiver = Utils.findRequiredViewAsType(source, R.id.tvLiver, "field 'tvLiver'", AppCompatTextView.class);
    target.tvRenal = Utils.findRequiredViewAsType(source, R.id.tvRenal, "field 'tvRenal'", AppCompatTextView.class);
    target.tvFertility = Utils.findRequiredViewAsType(source, R.id.tvFertility, "field 'tvFertility'", AppCompatTextView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.slRoot, "field 'slRoot'", NestedScrollView.class);
  }

  /**
   * Clears what the constructor set and releases the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InquiryInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference lets the activity be collected even if this binding object outlives
    // it.
    this.target = null;

    // Nulling the fields lets the view tree be released after unbinding. After this point, any use
    // of these fields by the activity would meet null.
    target.tvName = null;
    target.tvSexAge = null;
    target.tvPhone = null;
    target.tvIsMeded = null;
    target.tvLastTime = null;
    target.llLastTime = null;
    target.llLastHos = null;
    target.llMedDiag = null;
    target.tvLastHos = null;
    target.tvMedDiag = null;
    target.tvDesc = null;
    target.cgvImage = null;
    target.clvTag = null;
    target.tvAllergen = null;
    target.tvPasth = null;
    target.tvFami = null;
    target.tvIll = null;
    target.tvLiver = null;
    target.tvRenal = null;
    target.tvFertility = null;
    target.slRoot = null;
  }
}
