/*
 * Wraps the inflated stationed_config_select layout, whose root view is itself a SelectView2, so
 * callers use getRoot to reach it; both inflate overloads end in bind, which only checks for null
 * and casts the root.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralvomex.xlibs.widget.text.SelectView2;
import com.yj.younger.R;

/** View binding of layout stationed_config_select, in the form the build tools generate. */
public final class StationedConfigSelectBinding implements ViewBinding {
  /**
   * The layout's root and only view, so bind needs no child lookups.
   */
  @NonNull
  private final SelectView2 rootView;

  private StationedConfigSelectBinding(@NonNull SelectView2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated view, not the parent, comes back;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.stationed_config_select, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedConfigSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a SelectView2.
    return new StationedConfigSelectBinding((SelectView2) rootView);
  }
}
