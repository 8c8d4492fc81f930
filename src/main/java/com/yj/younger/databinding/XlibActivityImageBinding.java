/*
 * Wraps the xlib_activity_image layout: inflate builds the view tree and passes it to bind, which
 * looks up the touch image view, progress bar, single-image layout and view pager beneath the root
 * and keeps them in final fields. bind stops at the first lookup that fails and throws with that
 * id's resource name, so a binding that is returned has all five views set. The root is held
 * twice, in the private field returned by getRoot and in the public rootView field, and both point
 * to the same RelativeLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.ralvomex.xlibs.widget.TouchImageView;
import com.yj.younger.R;

public final class XlibActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TouchImageView imageview;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout singleImgLayout;

  @NonNull
  public final ViewPager viewPager;

  private XlibActivityImageBinding(@NonNull RelativeLayout rootView_, @NonNull TouchImageView imageview,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout singleImgLayout, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.imageview = imageview;
    this.progressBar1 = progressBar1;
    this.rootView = rootView;
    this.singleImgLayout = singleImgLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static XlibActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is done separately below, so when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.xlib_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibActivityImageBinding bind(@NonNull View rootView) {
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

      // The root is taken by a cast rather than a lookup because findChildViewById searches only
      // the root's descendants. A root that is not a RelativeLayout throws ClassCastException here
      // rather than the NullPointerException below.
      RelativeLayout rootView_1 = (RelativeLayout) rootView;

      id = R.id.single_img_layout;
      RelativeLayout singleImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleImgLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first and fourth arguments are the same view, so getRoot() and the rootView field
      // return one object.
      return new XlibActivityImageBinding((RelativeLayout) rootView, imageview, progressBar1,
          rootView_1, singleImgLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
