/*
 * Binds the seven detail views of BandCardDetailActivity into its fields and clears them again on
 * unbind. The one-argument constructor searches from the activity window's decor view, so it can
 * only run once the activity has a content view. The two-argument form searches under any given
 * root instead.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class BandCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it also serves as the flag that shows whether the bindings are
   * still live.
   */
  private BandCardDetailActivity target;

  @UiThread
  public BandCardDetailActivity_ViewBinding(BandCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandCardDetailActivity_ViewBinding(BandCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the requested class. A layout that drops one of these ids therefore fails at bind time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvEvery = Utils.findRequiredViewAsType(source, R.id.tvEvery, "field 'tvEvery'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the view fields are cleared, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvEvery = null;
    target.tvDay = null;
    target.btnSave = null;
  }
}
