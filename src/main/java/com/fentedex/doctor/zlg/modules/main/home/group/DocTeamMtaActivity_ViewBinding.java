/*
 * Binds the activity's list and empty-text fields to their views by id, using the window's decor
 * view when no source view is given. unbind clears both fields and the target reference.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class DocTeamMtaActivity_ViewBinding implements Unbinder {
  private DocTeamMtaActivity target;

  @UiThread
  public DocTeamMtaActivity_ViewBinding(DocTeamMtaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTeamMtaActivity_ViewBinding(DocTeamMtaActivity target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", PullToRefreshListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTeamMtaActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
    target.tv_empty = null;
  }
}
