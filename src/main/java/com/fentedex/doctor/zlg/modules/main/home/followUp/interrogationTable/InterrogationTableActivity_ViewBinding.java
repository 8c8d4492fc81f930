/*
 * Fills the activity's four view fields, the pull-to-refresh scroll view, the list, the phone text
 * and the footer, by id under a root view. unbind sets them back to null. findRequiredViewAsType
 * throws if an id is absent or its view is not of the expected class, so the layout must contain
 * every one of these ids. Binding must happen before the activity's listener setup touches these
 * fields.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.interrogationTable;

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

public class InterrogationTableActivity_ViewBinding implements Unbinder {
  private InterrogationTableActivity target;

  @UiThread
  public InterrogationTableActivity_ViewBinding(InterrogationTableActivity target) {
    // Searches under the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterrogationTableActivity_ViewBinding(InterrogationTableActivity target, View source) {
    this.target = target;

    // The scroll view and the list are looked up by their own ids, so both must be present in the
    // layout.
    target.ptlvInterrogationTable = Utils.findRequiredViewAsType(source, R.id.ptlv_interrogation_table, "field 'ptlvInterrogationTable'", PullToRefreshScrollView.class);
    target.lvInterrogationTable = Utils.findRequiredViewAsType(source, R.id.lv_interrogation_table, "field 'lvInterrogationTable'", CustomListView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.ll_footer_view, "field 'llFooterView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterrogationTableActivity target = this.target;
    // Binding is one-shot: once cleared, another unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptlvInterrogationTable = null;
    target.lvInterrogationTable = null;
    target.tvPhone = null;
    target.llFooterView = null;
  }
}
