/*
 * Looks up the WebView and button of InterrogationTableDetailsActivity by id, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.interrogationTable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class InterrogationTableDetailsActivity_ViewBinding implements Unbinder {
  private InterrogationTableDetailsActivity target;

  @UiThread
  public InterrogationTableDetailsActivity_ViewBinding(
      InterrogationTableDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterrogationTableDetailsActivity_ViewBinding(InterrogationTableDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type.
    target.wvInterrogationTableDetails = Utils.findRequiredViewAsType(source, R.id.wv_interrogation_table_details, "field 'wvInterrogationTableDetails'", WebView.class);
    target.btRemindAgain = Utils.findRequiredViewAsType(source, R.id.bt_remind_again, "field 'btRemindAgain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterrogationTableDetailsActivity target = this.target;
    // A second unbind throws because the first one nulled target; nulling the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvInterrogationTableDetails = null;
    target.btRemindAgain = null;
  }
}
