/*
 * Binds the xlib_progres_dialog layout, a LinearLayout root holding a ProgressBar and a TextView.
 * inflate builds the view tree and passes it to bind, which finds progressBar2 and then textView1
 * beneath the root. It returns them with the root in final fields, or throws naming the first of
 * the two ids it could not find.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yj.younger.R;

public final class XlibProgresDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView1;

  private XlibProgresDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibProgresDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibProgresDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; the parent only shapes its layout params, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xlib_progres_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibProgresDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Because it runs after both lookups, a root of
      // another type fails with ClassCastException only once both children are found.
      return new XlibProgresDialogBinding((LinearLayout) rootView, progressBar2, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
