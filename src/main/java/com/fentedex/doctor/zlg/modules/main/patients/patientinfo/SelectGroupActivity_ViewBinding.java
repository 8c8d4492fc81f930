/*
 * Connects SelectGroupActivity's seven @BindView fields to their views by id, and clears them
 * again on unbind. Butterknife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain every listed id.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  /**
   * The one-argument form searches the activity's whole decor view.
   */
  @UiThread
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
    this.target = target;

    target.llImg = Utils.findRequiredViewAsType(source, R.id.llImg, "field 'llImg'", LinearLayout.class);
    target.cbGroupMd = Utils.findRequiredViewAsType(source, R.id.cbGroupMd, "field 'cbGroupMd'", CheckBox.class);
    target.cbGroupMta = Utils.findRequiredViewAsType(source, R.id.cbGroupMta, "field 'cbGroupMta'", CheckBox.class);
    target.cbGroupMuch = Utils.findRequiredViewAsType(source, R.id.cbGroupMuch, "field 'cbGroupMuch'", CheckBox.class);
    target.cbGroupStep = Utils.findRequiredViewAsType(source, R.id.cbGroupStep, "field 'cbGroupStep'", CheckBox.class);
    target.cgvImg = Utils.findRequiredViewAsType(source, R.id.cgv_Img, "field 'cgvImg'", CustomHorizontalListView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Nulls every bound field and the target reference, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llImg = null;
    target.cbGroupMd = null;
    target.cbGroupMta = null;
    target.cbGroupMuch = null;
    target.cbGroupStep = null;
    target.cgvImg = null;
    target.tvSubmit = null;
  }
}
