/*
 * Wraps the inflated stationed_config_head layout, whose root view is itself a TextView, so
 * callers reach that text through getRoot; both inflate overloads end in bind, which only checks
 * for null and casts the root.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yj.younger.R;

/** View binding of layout stationed_config_head, in the form the build tools generate. */
public final class StationedConfigHeadBinding implements ViewBinding {
  /**
   * The layout's root and only view; no child lookups are needed.
   */
  @NonNull
  private final TextView rootView;

  private StationedConfigHeadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedConfigHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedConfigHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.stationed_config_head, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedConfigHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a TextView.
    return new StationedConfigHeadBinding((TextView) rootView);
  }
}
