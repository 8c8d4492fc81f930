/*
 * Binds the xlib_layout_touch_image layout, a RelativeLayout root holding a TouchImageView and a
 * ProgressBar. It uses the same two ids as XlibActivityImageBinding but has no single-image layout
 * or view pager. inflate builds the tree and bind looks up imageview and then progressBar1,
 * returning both with the root or throwing with the name of the first missing id.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvomex.xlibs.widget.TouchImageView;
import com.yj.younger.R;

public final class XlibLayoutTouchImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView imageview;

  @NonNull
  public final ProgressBar progressBar1;

  private XlibLayoutTouchImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView imageview, @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibLayoutTouchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibLayoutTouchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.xlib_layout_touch_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibLayoutTouchImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      id = R.id.imageview;
      TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException here. That happens only when both children are present.
      return new XlibLayoutTouchImageBinding((RelativeLayout) rootView, imageview, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
