/*
 * Wraps the inflated stationed_wait_act layout, whose root is a LinearLayout with no child views
 * bound by ID; the inflate overloads end in bind, which only checks for null and casts the root.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yj.younger.R;

/** View binding of layout stationed_wait_act, in the form the build tools generate. */
public final class StationedWaitActBinding implements ViewBinding {
  /**
   * The only view held; the layout's children have no fields here.
   */
  @NonNull
  private final LinearLayout rootView;

  private StationedWaitActBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedWaitActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedWaitActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.stationed_wait_act, parent, false);
    // Attaching needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedWaitActBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new StationedWaitActBinding((LinearLayout) rootView);
  }
}
