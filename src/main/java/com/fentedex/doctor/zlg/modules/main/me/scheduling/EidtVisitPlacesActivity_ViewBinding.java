/*
 * Assigns EidtVisitPlacesActivity's four view fields from views looked up by id, by default under
 * the window's decor view, and sets them back to null in unbind. Each lookup is required, so a
 * missing view or one of another type fails during binding rather than leaving a null field.
 */
package com.fentedex.doctor.zlg.modules.main.me.scheduling;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class EidtVisitPlacesActivity_ViewBinding implements Unbinder {
  private EidtVisitPlacesActivity target;

  @UiThread
  public EidtVisitPlacesActivity_ViewBinding(EidtVisitPlacesActivity target) {
    // Searches the whole window, so the layout must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EidtVisitPlacesActivity_ViewBinding(EidtVisitPlacesActivity target, View source) {
    this.target = target;

    target.et_visit_places = Utils.findRequiredViewAsType(source, R.id.et_visit_places, "field 'et_visit_places'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.lv_contet = Utils.findRequiredViewAsType(source, R.id.lv_contet, "field 'lv_contet'", ListView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EidtVisitPlacesActivity target = this.target;
    // target doubles as the bound flag; once unbind has nulled it, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_visit_places = null;
    target.iv_delete = null;
    target.lv_contet = null;
    target.ll_clear = null;
  }
}
