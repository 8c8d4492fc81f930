/*
 * View binding for the stationed_config_enter layout, whose root is itself an EnterView2. The
 * binding therefore holds only that root, and bind needs no child lookups. inflate creates the
 * view without attaching it, adds it to parent when asked, and passes it to bind.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralvomex.xlibs.widget.text.EnterView2;
import com.yj.younger.R;

/** View binding of layout stationed_config_enter, in the form the build tools generate. */
public final class StationedConfigEnterBinding implements ViewBinding {
  @NonNull
  private final EnterView2 rootView;

  private StationedConfigEnterBinding(@NonNull EnterView2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EnterView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static StationedConfigEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationedConfigEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below when asked. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stationed_config_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationedConfigEnterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws with the message rootView. A root that is not an EnterView2 fails the
      // cast below instead.
      throw new NullPointerException("rootView");
    }
    return new StationedConfigEnterBinding((EnterView2) rootView);
  }
}
