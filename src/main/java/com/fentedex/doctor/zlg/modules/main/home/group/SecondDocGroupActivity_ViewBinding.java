/*
 * Binds each @BindView field of SecondDocGroupActivity to its view in a given tree, and unbind
 * nulls them so the activity's views are no longer referenced.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

public class SecondDocGroupActivity_ViewBinding implements Unbinder {
  private SecondDocGroupActivity target;

  @UiThread
  public SecondDocGroupActivity_ViewBinding(SecondDocGroupActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondDocGroupActivity_ViewBinding(SecondDocGroupActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the id is absent or
    // the view is not the expected type.
    target.ivAvg = Utils.findRequiredViewAsType(source, R.id.iv_avg, "field 'ivAvg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.ivSecondAvg = Utils.findRequiredViewAsType(source, R.id.iv_second_avg, "field 'ivSecondAvg'", ImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondHospital = Utils.findRequiredViewAsType(source, R.id.tv_second_hospital, "field 'tvSecondHospital'", TextView.class);
    target.llSecondRoot = Utils.findRequiredViewAsType(source, R.id.ll_second_root, "field 'llSecondRoot'", LinearLayout.class);
    target.ptrlDocGroup = Utils.findRequiredViewAsType(source, R.id.ptrl_doc_group, "field 'ptrlDocGroup'", PullToRefreshScrollView.class);
    target.clvMember = Utils.findRequiredViewAsType(source, R.id.clv_member, "field 'clvMember'", CustomListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // vwTopLine is a plain View, so it is fetched without a type check or cast.
    target.vwTopLine = Utils.findRequiredView(source, R.id.vw_top_line, "field 'vwTopLine'");
    target.llViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_view_root, "field 'llViewRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondDocGroupActivity target = this.target;
    // A second unbind throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is released first; the field assignments below then drop every bound
    // view.
    this.target = null;

    target.ivAvg = null;
    target.tvName = null;
    target.tvHospital = null;
    target.tvMainTitle = null;
    target.llRoot = null;
    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.ivSecondAvg = null;
    target.tvSecondName = null;
    target.tvSecondHospital = null;
    target.llSecondRoot = null;
    target.ptrlDocGroup = null;
    target.clvMember = null;
    target.tvEmpty = null;
    target.vwTopLine = null;
    target.llViewRoot = null;
  }
}
