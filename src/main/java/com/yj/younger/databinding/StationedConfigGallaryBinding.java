/*
 * View binding for the stationed_config_gallary layout: a LinearLayout root with a title, a
 * RecyclerView named gallery and two further text views, reUpload and errorExample. inflate builds
 * the tree, optionally attaches it, and passes it to bind. bind looks up the four children in that
 * order and stops at the first missing one, throwing with its resource name; otherwise the binding
 * holds all five views for the caller to fill.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yj.younger.R;

/** View binding of layout stationed_config_gallary, in the form the build tools generate. */
public final class StationedConfigGallaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView gallery;

  /**
   * Camel-case field for the view ID re_upload.
   */
  @NonNull
  public final TextView reUpload;

  @NonNull
  public final TextView errorExample;

  private StationedConfigGallaryBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView gallery, @NonNull TextView reUpload, @NonNull TextView errorExample) {
    this.rootView = rootView;
    this.title = title;
    this.gallery = gallery;
    this.reUpload = reUpload;
    this.errorExample = errorExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedConfigGallaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedConfigGallaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done below when asked. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stationed_config_gallary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedConfigGallaryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, so only the
    // first missing ID is reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.gallery;
      RecyclerView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.re_upload;
      TextView reUpload = ViewBindings.findChildViewById(rootView, id);
      if (reUpload == null) {
        break missingId;
      }

      id = R.id.errorExample;
      TextView errorExample = ViewBindings.findChildViewById(rootView, id);
      if (errorExample == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new StationedConfigGallaryBinding((LinearLayout) rootView, title, gallery, reUpload, errorExample);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
