/*
 * Declares the view references and one nullable Boolean variable for the user_avatar_act layout,
 * along with the static ways to get a binding for it. Each inflate or bind overload that takes no
 * component passes DataBindingUtil's default component to its Object-component variant. That
 * variant calls ViewDataBinding.inflateInternal or bind with R.layout.user_avatar_act. The
 * concrete subclass supplies the view fields and implements setIsUnderReview.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.yj.younger.R;

public abstract class UserAvatarActBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected Boolean mIsUnderReview;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView icAvatar01;

  @NonNull
  public final TextView icAvatar02;

  @NonNull
  public final TextView icAvatar03;

  @NonNull
  public final TextView icAvatar04;

  @NonNull
  public final TextView icAvatar05;

  @NonNull
  public final TextView icAvatar06;

  @NonNull
  public final TextView icAvatar07;

  @NonNull
  public final TextView icAvatar08;

  @NonNull
  public final TextView icAvatar09;

  @NonNull
  public final ImageView icAvatar1;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip1Content;

  @NonNull
  public final TextView tip2;

  /**
   * Only stores the views it is given; the caller decides which inflated view goes into which
   * field, and _localFieldCount sets how many listener slots the base class keeps.
   */
  protected UserAvatarActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, TextView icAvatar01, TextView icAvatar02, TextView icAvatar03,
      TextView icAvatar04, TextView icAvatar05, TextView icAvatar06, TextView icAvatar07,
      TextView icAvatar08, TextView icAvatar09, ImageView icAvatar1, MaterialButton submit,
      TextView textView, TextView tip, TextView tip1, TextView tip1Content, TextView tip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.icAvatar01 = icAvatar01;
    this.icAvatar02 = icAvatar02;
    this.icAvatar03 = icAvatar03;
    this.icAvatar04 = icAvatar04;
    this.icAvatar05 = icAvatar05;
    this.icAvatar06 = icAvatar06;
    this.icAvatar07 = icAvatar07;
    this.icAvatar08 = icAvatar08;
    this.icAvatar09 = icAvatar09;
    this.icAvatar1 = icAvatar1;
    this.submit = submit;
    this.textView = textView;
    this.tip = tip;
    this.tip1 = tip1;
    this.tip1Content = tip1Content;
    this.tip2 = tip2;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind; it does not change
   * any view directly.
   */
  public abstract void setIsUnderReview(@Nullable Boolean isUnderReview);

  @Nullable
  public Boolean getIsUnderReview() {
    return mIsUnderReview;
  }

  @NonNull
  public static UserAvatarActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component; both of these overloads end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserAvatarActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
     return ViewDataBinding.<UserAvatarActBinding>inflateInternal(inflater, R.layout.user_avatar_act, root, attachToRoot, component);
  }

  @NonNull
  public static UserAvatarActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserAvatarActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
     return ViewDataBinding.<UserAvatarActBinding>inflateInternal(inflater, R.layout.user_avatar_act, null, false, component);
  }

  @NonNull
  public static UserAvatarActBinding bind(@NonNull View view) {
    // The two-argument variant casts whatever binding ViewDataBinding.bind returns for this layout
    // id to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserAvatarActBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserAvatarActBinding)bind(component, view, R.layout.user_avatar_act);
  }
}
