/*
 * Binds layout stationed_dept_act, a LinearLayout holding two RecyclerViews with IDs left and
 * right. The inflate overloads inflate detached, optionally add the view to the parent, then call
 * bind; bind looks up both children and throws if either is absent, so a binding object always
 * holds all three views.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yj.younger.R;

/** View binding of layout stationed_dept_act, in the form the build tools generate. */
public final class StationedDeptActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List found under R.id.left; non-null whenever a binding exists.
   */
  @NonNull
  public final RecyclerView left;

  /**
   * List found under R.id.right; non-null whenever a binding exists.
   */
  @NonNull
  public final RecyclerView right;

  private StationedDeptActBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView left, @NonNull RecyclerView right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedDeptActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedDeptActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.stationed_dept_act, parent, false);
    // A true flag with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedDeptActBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on the first missing view. For example, if left is
    // found and right is not, id is R.id.right when the block ends and the message names right.
    missingId: {
      id = R.id.left;
      RecyclerView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      RecyclerView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new StationedDeptActBinding((LinearLayout) rootView, left, right);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
