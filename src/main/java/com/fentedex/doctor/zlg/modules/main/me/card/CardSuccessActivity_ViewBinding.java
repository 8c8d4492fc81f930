/*
 * Binds both buttons of CardSuccessActivity and attaches click listeners that forward to its
 * onClick, which is how its @OnClick annotation takes effect. The clicked views are kept in their
 * own fields so unbind can detach the listeners as well as clear the button fields.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CardSuccessActivity_ViewBinding implements Unbinder {
  private CardSuccessActivity target;

  private View contactUsView;
  private View backView;

  @UiThread
  public CardSuccessActivity_ViewBinding(CardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSuccessActivity_ViewBinding(final CardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button; the message names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.bt_contact_us, "field 'btContactUs' and method 'onClick'");
    target.btContactUs = Utils.castView(view, R.id.bt_contact_us, "field 'btContactUs'", Button.class);
    contactUsView = view;
    // DebouncingOnClickListener ignores further clicks until the previous click's reset has run on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btContactUs = null;
    target.btBack = null;

    // Detaching the listeners stops these anonymous listeners, which capture target, from keeping
    // the activity reachable through its views.
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
