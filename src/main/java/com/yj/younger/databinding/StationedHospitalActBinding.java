/*
 * Binds layout stationed_hospital_act, a LinearLayout with a RecyclerView (list) and a
 * SwipeRefreshLayout (swipe). The inflate overloads inflate detached, optionally add the view to
 * the parent, and pass it to bind, which looks up both children and throws naming the first one
 * missing, so every binding holds non-null views.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yj.younger.R;

/** View binding of layout stationed_hospital_act, in the form the build tools generate. */
public final class StationedHospitalActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list found under R.id.list; it may sit inside swipe, as findChildViewById searches all
   * descendants.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The pull-to-refresh container found under R.id.swipe.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  private StationedHospitalActBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedHospitalActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedHospitalActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.stationed_hospital_act, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedHospitalActBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after a break names the missing view.
    int id;
    // The first failed lookup breaks here; if list is present but swipe is not, id is R.id.swipe
    // and the message names it.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StationedHospitalActBinding((LinearLayout) rootView, list, swipe);
    }
    // Turns the numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
