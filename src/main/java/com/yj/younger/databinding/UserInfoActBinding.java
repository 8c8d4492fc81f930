/*
 * Declares the view references for the user_info_act layout, one bindable RUserInfo variable held
 * in mX, and the static inflate and bind entry points. The entry points that take no component
 * fill in DataBindingUtil's default component. They then reach ViewDataBinding.inflateInternal or
 * bind with R.layout.user_info_act, which builds the concrete subclass. That subclass fills these
 * fields and implements setX.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.text.SelectView2;
import com.google.android.material.button.MaterialButton;
import com.yj.younger.R;
import com.yj.younger.model.RUserInfo;

public abstract class UserInfoActBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected RUserInfo mX;

  @NonNull
  public final SelectView2 auth;

  @NonNull
  public final NetImageView avatar;

  @NonNull
  public final SelectView2 introduction;

  @NonNull
  public final SelectView2 prescribeAuth;

  @NonNull
  public final SelectView2 roleExpaned;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final SelectView2 special;

  /**
   * Stores the eight views in the order given; the subclass decides which slot of the binding
   * array feeds each parameter.
   */
  protected UserInfoActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectView2 auth, NetImageView avatar, SelectView2 introduction, SelectView2 prescribeAuth,
      SelectView2 roleExpaned, RecyclerView roleList, MaterialButton save, SelectView2 special) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auth = auth;
    this.avatar = avatar;
    this.introduction = introduction;
    this.prescribeAuth = prescribeAuth;
    this.roleExpaned = roleExpaned;
    this.roleList = roleList;
    this.save = save;
    this.special = special;
  }

  /**
   * The implementation registers the object for change notifications before storing it.
   */
  public abstract void setX(@Nullable RUserInfo X);

  @Nullable
  public RUserInfo getX() {
    return mX;
  }

  @NonNull
  public static UserInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
     // The Object-component variants are the ones that actually inflate; the other overloads only
     // add the default component.
     return ViewDataBinding.<UserInfoActBinding>inflateInternal(inflater, R.layout.user_info_act, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
     // Inflates with no parent and without attaching, so the caller must add the returned root to
     // a container itself.
     return ViewDataBinding.<UserInfoActBinding>inflateInternal(inflater, R.layout.user_info_act, null, false, component);
  }

  @NonNull
  public static UserInfoActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static UserInfoActBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (UserInfoActBinding)bind(component, view, R.layout.user_info_act);
  }
}
