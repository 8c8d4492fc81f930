/*
 * View binding for auth_success_act that holds just its root LinearLayout, because no child view
 * is bound. inflate never attaches during inflation: it adds the view to the parent afterwards
 * when asked and then wraps it through bind.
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

public final class AuthSuccessActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthSuccessActBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSuccessActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSuccessActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_success_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSuccessActBinding bind(@NonNull View rootView) {
    // With no child lookups here, this check is what rejects a null root; a root that is not a
    // LinearLayout throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthSuccessActBinding((LinearLayout) rootView);
  }
}
