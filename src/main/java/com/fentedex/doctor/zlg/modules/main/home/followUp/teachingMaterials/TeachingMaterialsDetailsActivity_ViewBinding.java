/*
 * Looks up the WebView and send button of TeachingMaterialsDetailsActivity by id, assigns them to
 * its fields, and clears them on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.teachingMaterials;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class TeachingMaterialsDetailsActivity_ViewBinding implements Unbinder {
  private TeachingMaterialsDetailsActivity target;

  @UiThread
  public TeachingMaterialsDetailsActivity_ViewBinding(TeachingMaterialsDetailsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingMaterialsDetailsActivity_ViewBinding(TeachingMaterialsDetailsActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is absent or the view has another type.
    target.wvTeachingMaterialsDetails = Utils.findRequiredViewAsType(source, R.id.wv_teaching_materials_details, "field 'wvTeachingMaterialsDetails'", WebView.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingMaterialsDetailsActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTeachingMaterialsDetails = null;
    target.btSend = null;
  }
}
