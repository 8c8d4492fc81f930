/*
 * Looks up the four views of TeachingMaterialsActivity by id, assigns them to its fields, and
 * clears them on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.teachingMaterials;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class TeachingMaterialsActivity_ViewBinding implements Unbinder {
  private TeachingMaterialsActivity target;

  @UiThread
  public TeachingMaterialsActivity_ViewBinding(TeachingMaterialsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingMaterialsActivity_ViewBinding(TeachingMaterialsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is of
    // another type; lvTeachingMaterials and lvInterrogationTable are distinct views despite their
    // similar names.
    target.lvTeachingMaterials = Utils.findRequiredViewAsType(source, R.id.lv_teaching_materials, "field 'lvTeachingMaterials'", PullToRefreshScrollView.class);
    target.lvInterrogationTable = Utils.findRequiredViewAsType(source, R.id.lv_interrogation_table, "field 'lvInterrogationTable'", CustomListView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'llFooterView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingMaterialsActivity target = this.target;
    // Calling unbind twice throws because target was nulled the first time; afterwards the
    // activity holds no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTeachingMaterials = null;
    target.lvInterrogationTable = null;
    target.tvPhone = null;
    target.llFooterView = null;
  }
}
