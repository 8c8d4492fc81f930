/*
 * Binds the four views of the account detail screen: each is looked up by id in a root view and
 * stored in the activity's field, and unbind sets those fields back to null.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class AccountDetailsListActivity_ViewBinding implements Unbinder {
  private AccountDetailsListActivity target;

  @UiThread
  public AccountDetailsListActivity_ViewBinding(AccountDetailsListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsListActivity_ViewBinding(AccountDetailsListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type.
    target.ptrlRoll = Utils.findRequiredViewAsType(source, R.id.ptrl_roll, "field 'ptrlRoll'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvEarning = Utils.findRequiredViewAsType(source, R.id.tvEarning, "field 'tvEarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsListActivity target = this.target;
    // target is cleared before the fields are, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlRoll = null;
    target.tvEmpty = null;
    target.tvDate = null;
    target.tvEarning = null;
  }
}
