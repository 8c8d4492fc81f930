/*
 * Binds CloudInquiryInfoActivity's annotated view fields to views in a layout and clears them
 * again. Either constructor looks up each id under the source view, checks it against the field's
 * type and stores it on the activity. unbind then drops the activity reference and nulls every
 * field. Each instance can be unbound once; a second call throws.
 */
package com.fentedex.doctor.zlg.cloudroom;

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

public class CloudInquiryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CloudInquiryInfoActivity target;

  /**
   * Searches from the window's decor view, so every id must already be in the activity's view
   * hierarchy, meaning the content view has been set.
   */
  @UiThread
  public CloudInquiryInfoActivity_ViewBinding(CloudInquiryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudInquiryInfoActivity_ViewBinding(CloudInquiryInfoActivity target, View source) {
    this.target = target;

    // With ButterKnife, each lookup throws IllegalStateException naming the field if the id is
    // missing or the view has another type. A layout change that drops or retypes one of these
    // views therefore fails here, at binding time, rather than later at first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvIsMeded = Utils.findRequiredViewAsType(source, R.id.tvIsMeded, "field 'tvIsMeded'", AppCompatTextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", AppCompatTextView.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.llLastTime, "field 'llLastTime'", LinearLayout.class);
    target.llLastHos = Utils.findRequiredViewAsType(source, R.id.llLastHos, "field 'llLastHos'", LinearLayout.class);
    target.llFertility = Utils.findRequiredViewAsType(source, R.id.llFertility, "field 'llFertility'", LinearLayout.class);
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

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and then cleared before any field is touched, so a
    // repeated call fails the null check and throws instead of running twice.
    CloudInquiryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity. Any code that touches these fields
    // after unbind gets null.
    target.tvName = null;
    target.tvSexAge = null;
    target.tvPhone = null;
    target.tvIsMeded = null;
    target.tvLastTime = null;
    target.llLastTime = null;
    target.llLastHos = null;
    target.llFertility = null;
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
