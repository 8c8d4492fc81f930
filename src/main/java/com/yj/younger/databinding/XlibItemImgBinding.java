/*
 * Binds the xlib_item_img layout, a RelativeLayout root holding a delete ImageView and a
 * NetImageView. inflate builds the tree and hands it to bind, which looks up ii_del and then
 * ii_img beneath the root and returns both with the root, or throws naming the first of the two
 * ids that is missing.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvomex.xlibs.widget.NetImageView;
import com.yj.younger.R;

public final class XlibItemImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iiDel;

  @NonNull
  public final NetImageView iiImg;

  private XlibItemImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iiDel,
      @NonNull NetImageView iiImg) {
    this.rootView = rootView;
    this.iiDel = iiDel;
    this.iiImg = iiImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.xlib_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibItemImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      id = R.id.ii_del;
      ImageView iiDel = ViewBindings.findChildViewById(rootView, id);
      if (iiDel == null) {
        break missingId;
      }

      id = R.id.ii_img;
      NetImageView iiImg = ViewBindings.findChildViewById(rootView, id);
      if (iiImg == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type is only detected after both children
      // were found.
      return new XlibItemImgBinding((RelativeLayout) rootView, iiDel, iiImg);
    }
    // Example: for a root that has ii_del but no ii_img, the first check passes and id becomes
    // R.id.ii_img before the break. The thrown message is the prefix followed by that id's name in
    // package:type/entry form, ending in id/ii_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
