/*
 * Binds ConsultationDoctorsActivity's lv_doc_list to the ListView with the same id under the decor
 * view or a given root, and nulls that field on unbind. A missing or wrongly typed view throws
 * during construction, and a second unbind throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class ConsultationDoctorsActivity_ViewBinding implements Unbinder {
  private ConsultationDoctorsActivity target;

  @UiThread
  public ConsultationDoctorsActivity_ViewBinding(ConsultationDoctorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDoctorsActivity_ViewBinding(ConsultationDoctorsActivity target, View source) {
    this.target = target;

    target.lv_doc_list = Utils.findRequiredViewAsType(source, R.id.lv_doc_list, "field 'lv_doc_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDoctorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so the binding stops referring to the activity.
    this.target = null;

    target.lv_doc_list = null;
  }
}
