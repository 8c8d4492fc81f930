/*
 * Binds the next button and the WebView of CardDescriptionActivity from its decor view or a given
 * root, and clears both fields on unbind. A lookup throws if either id is missing or the view has
 * the wrong type.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CardDescriptionActivity_ViewBinding implements Unbinder {
  private CardDescriptionActivity target;

  @UiThread
  public CardDescriptionActivity_ViewBinding(CardDescriptionActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDescriptionActivity_ViewBinding(CardDescriptionActivity target, View source) {
    this.target = target;

    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDescriptionActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_next = null;
    target.wv_content = null;
  }
}
