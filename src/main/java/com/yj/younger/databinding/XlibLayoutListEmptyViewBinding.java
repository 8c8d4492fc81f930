/*
 * Binds the xlib_layout_list_empty_view layout, whose LinearLayout root holds a progress bar, an
 * image view, a reload MaterialButton and a text view. inflate builds the tree and bind collects
 * the four children by id, throwing with the name of the first id that is missing. The root is
 * stored twice, privately for getRoot and publicly as emptyLayout, and both refer to the same
 * LinearLayout.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yj.younger.R;

public final class XlibLayoutListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar emptyLoad;

  @NonNull
  public final ImageView emptyLoadAnim;

  @NonNull
  public final MaterialButton emptyReload;

  @NonNull
  public final TextView emptyToast;

  private XlibLayoutListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ProgressBar emptyLoad,
      @NonNull ImageView emptyLoadAnim, @NonNull MaterialButton emptyReload,
      @NonNull TextView emptyToast) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyLoad = emptyLoad;
    this.emptyLoadAnim = emptyLoadAnim;
    this.emptyReload = emptyReload;
    this.emptyToast = emptyToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlibLayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlibLayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent can be null. With true it must be non-null, since
    // addView is called on it here.
    View root = inflater.inflate(R.layout.xlib_layout_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlibLayoutListEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked. emptyLayout needs no null check because it is the root
      // itself, which findChildViewById would not search.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      // The four lookups run in the order empty_load, empty_load_anim, empty_reload, empty_toast.
      // For example, if empty_reload and empty_toast are both absent, only empty_reload appears in
      // the message.
      id = R.id.empty_load;
      ProgressBar emptyLoad = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoad == null) {
        break missingId;
      }

      id = R.id.empty_load_anim;
      ImageView emptyLoadAnim = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadAnim == null) {
        break missingId;
      }

      id = R.id.empty_reload;
      MaterialButton emptyReload = ViewBindings.findChildViewById(rootView, id);
      if (emptyReload == null) {
        break missingId;
      }

      id = R.id.empty_toast;
      TextView emptyToast = ViewBindings.findChildViewById(rootView, id);
      if (emptyToast == null) {
        break missingId;
      }

      // The first two arguments are the same object, so getRoot() and emptyLayout return one view.
      return new XlibLayoutListEmptyViewBinding((LinearLayout) rootView, emptyLayout, emptyLoad,
          emptyLoadAnim, emptyReload, emptyToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
