/*
 * Fills RecommendDetalis's two @BindView fields by finding their ids in a root view, and sets them
 * back to null on unbind.
 */
package com.fentedex.doctor.zlg.modules.main.home.recommend;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;

public class RecommendDetalis_ViewBinding implements Unbinder {
  private RecommendDetalis target;

  @UiThread
  public RecommendDetalis_ViewBinding(RecommendDetalis target) {
    // Uses the activity's decor view as the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDetalis_ViewBinding(RecommendDetalis target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", BridgeWebView.class);
    target.but_save = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'but_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDetalis target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.but_save = null;
  }
}
