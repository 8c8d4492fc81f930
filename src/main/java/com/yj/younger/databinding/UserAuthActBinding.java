/*
 * Abstract data binding for layout user_auth_act with two bindable variables, a user record and an
 * auth record, whose setters a subclass implements while the getters return the stored fields. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout ID to ViewDataBinding's inflateInternal or bind and
 * cast the result.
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
import com.yj.younger.R;
import com.yj.younger.model.RAuthInfo;
import com.yj.younger.model.RUserInfo;

/**
 * Binding of layout user_auth_act (variables user and auth), in the form the build tools generate.
 */
public abstract class UserAuthActBinding extends ViewDataBinding {
  /**
   * Current user variable; stays null until setUser stores a value.
   */
  @Bindable
  protected RUserInfo mUser;

  /**
   * Current auth variable; stays null until setAuth stores a value.
   */
  @Bindable
  protected RAuthInfo mAuth;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its observed-field bookkeeping
   * from it.
   */
  protected UserAuthActBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so storing into mUser and refreshing bound views is up to the subclass; getUser only
   * reads mUser.
   */
  public abstract void setUser(@Nullable RUserInfo user);

  @Nullable
  public RUserInfo getUser() {
    return mUser;
  }

  /**
   * Like setUser, the subclass decides how mAuth is stored and the views updated.
   */
  public abstract void setAuth(@Nullable RAuthInfo auth);

  @Nullable
  public RAuthInfo getAuth() {
    return mAuth;
  }

  @NonNull
  public static UserAuthActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAuthActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<UserAuthActBinding>inflateInternal(inflater, R.layout.user_auth_act, root, attachToRoot, component);
  }

  @NonNull
  public static UserAuthActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAuthActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the root view itself.
    return ViewDataBinding.<UserAuthActBinding>inflateInternal(inflater, R.layout.user_auth_act, null, false, component);
  }

  @NonNull
  public static UserAuthActBinding bind(@NonNull View view) {
    // Uses the default component so most callers never handle one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAuthActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from user_auth_act.
    return (UserAuthActBinding)bind(component, view, R.layout.user_auth_act);
  }
}
