/*
 * View binding for auth_card_act that holds typed references to two card images and a protocol
 * checkbox under a LinearLayout root. The inflate overloads inflate without attaching, add the
 * view to the parent afterwards when asked, and pass the root to bind. bind looks up each child by
 * id and throws if any one is absent.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvomex.xlibs.widget.NetImageView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.yj.younger.R;

public final class AuthCardActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImageView cardBack;

  @NonNull
  public final NetImageView cardFront;

  @NonNull
  public final MaterialCheckBox userProtocol;

  private AuthCardActBinding(@NonNull LinearLayout rootView, @NonNull NetImageView cardBack,
      @NonNull NetImageView cardFront, @NonNull MaterialCheckBox userProtocol) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCardActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthCardActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bind always receives the layout root itself rather than
    // the parent. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.auth_card_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCardActBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being searched, so a break out of the labeled block reports the first
    // missing one; a layout lacking card_front reports that id even though card_back was found.
    missingId: {
      id = R.id.card_back;
      NetImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      NetImageView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      MaterialCheckBox userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AuthCardActBinding((LinearLayout) rootView, cardBack, cardFront, userProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
