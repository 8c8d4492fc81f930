/*
 * Finds the pull-to-refresh list, empty text, search row, filter radio group and letter side bar
 * in the given root view (the window's decor view by default) and assigns them to the activity's
 * fields. Each lookup fails at once if its id is missing or has the wrong view type. unbind nulls
 * all five fields and works only once; a second call throws IllegalStateException because the
 * target was already cleared.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.HintSideBar;

public class PatientsActivity_ViewBinding implements Unbinder {
  private PatientsActivity target;

  @UiThread
  public PatientsActivity_ViewBinding(PatientsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientsActivity_ViewBinding(PatientsActivity target, View source) {
    this.target = target;

    target.ptrlPatientReport = Utils.findRequiredViewAsType(source, R.id.ptrl_patient_report, "field 'ptrlPatientReport'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rg_filtrate = Utils.findRequiredViewAsType(source, R.id.rg_filtrate, "field 'rg_filtrate'", RadioGroup.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlPatientReport = null;
    target.tvEmpty = null;
    target.ll_search = null;
    target.rg_filtrate = null;
    target.hintSideBar = null;
  }
}
