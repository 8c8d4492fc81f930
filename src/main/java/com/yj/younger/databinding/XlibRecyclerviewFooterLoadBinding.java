/*
 * Binds the xlib_recyclerview_footer_load layout, whose root is itself a ContentLoadingProgressBar
 * with no child views to look up. inflate builds it and bind only checks it for null and casts it,
 * so the binding exposes nothing but getRoot.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.yj.younger.R;

import java.util.Objects;

public final class XlibRecyclerviewFooterLoadBinding implements ViewBinding {
  @NonNull
  private final ContentLoadingProgressBar rootView;

  private XlibRecyclerviewFooterLoadBinding(@NonNull ContentLoadingProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibRecyclerviewFooterLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibRecyclerviewFooterLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the progress bar; when attachToParent is true it
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.xlib_recyclerview_footer_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibRecyclerviewFooterLoadBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with a
    // NullPointerException carrying the message rootView. A non-null root of another type fails at
    // the cast instead.
    Objects.requireNonNull(rootView, "rootView");

    return new XlibRecyclerviewFooterLoadBinding((ContentLoadingProgressBar) rootView);
  }
}
