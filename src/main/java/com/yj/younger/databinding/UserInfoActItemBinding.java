/*
 * Wraps a layout whose root is a single ShowView2, returns that view as the root, and offers
 * inflate and bind without any variables or rebinding.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvomex.xlibs.widget.text.ShowView2;
import com.yj.younger.R;

import java.util.Objects;

public final class UserInfoActItemBinding implements ViewBinding {
  @NonNull
  private final ShowView2 rootView;

  private UserInfoActItemBinding(@NonNull ShowView2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShowView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself, so when attachToParent is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.user_info_act_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActItemBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException that names rootView; a root that is not a
    // ShowView2 fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new UserInfoActItemBinding((ShowView2) rootView);
  }
}
