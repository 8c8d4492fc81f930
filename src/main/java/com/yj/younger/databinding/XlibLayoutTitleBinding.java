/*
 * Binds the xlib_layout_title layout, whose RelativeLayout root holds a left text, a divider view,
 * a right image button, a right text and a title text. inflate builds the tree and bind takes the
 * root by cast, then looks up the five children in a fixed order. It returns them all or throws
 * naming the first id not found. The root is exposed as titleBarLayout and also returned by
 * getRoot, and both are the same view.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yj.younger.R;

public final class XlibLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleBarLeftText;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final ImageButton titleBarRightImg;

  @NonNull
  public final TextView titleBarRightText;

  @NonNull
  public final TextView titleBarTitle;

  private XlibLayoutTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView titleBarLeftText,
      @NonNull View titleBarLine, @NonNull ImageButton titleBarRightImg,
      @NonNull TextView titleBarRightText, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.titleBarLeftText = titleBarLeftText;
    this.titleBarLine = titleBarLine;
    this.titleBarRightImg = titleBarRightImg;
    this.titleBarRightText = titleBarRightText;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is a separate addView call that requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xlib_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibLayoutTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById only searches beneath it.
      // A non-RelativeLayout root throws ClassCastException before any child is checked.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;

      // Example of the order: if titleBarRightImg and titleBarTitle are both missing, the third
      // check breaks first. id then holds R.id.titleBarRightImg, and only that name is reported.
      id = R.id.titleBarLeftText;
      TextView titleBarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftText == null) {
        break missingId;
      }

      id = R.id.titleBarLine;
      // The target type is plain View, so a view of any class carrying this id passes the check.
      View titleBarLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.titleBarRightImg;
      ImageButton titleBarRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightImg == null) {
        break missingId;
      }

      id = R.id.titleBarRightText;
      TextView titleBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightText == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // titleBarLayout is the same object as the cast root, so the first two arguments are
      // identical.
      return new XlibLayoutTitleBinding((RelativeLayout) rootView, titleBarLayout, titleBarLeftText,
          titleBarLine, titleBarRightImg, titleBarRightText, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
