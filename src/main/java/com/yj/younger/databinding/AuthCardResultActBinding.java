/*
 * Abstract data binding for auth_card_result_act that exposes the card images, the date, sex, name
 * and id-number fields, and the bound RIDCard variable mX. AuthCardResultActBindingImpl implements
 * setX and pushes the card's values into these views. The static inflate and bind factories go
 * through ViewDataBinding with the default binding component unless one is given. The registered
 * mapper picks the concrete instance from the layout id and the root view's tag.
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

import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.text.EnterView2;
import com.ralvomex.xlibs.widget.text.SelectView2;
import com.yj.younger.R;
import com.yj.younger.model.RIDCard;

public abstract class AuthCardResultActBinding extends ViewDataBinding {
  @NonNull
  public final NetImageView cardBack;

  @NonNull
  public final NetImageView cardFront;

  @NonNull
  public final SelectView2 date;

  @NonNull
  public final EnterView2 idCard;

  @NonNull
  public final EnterView2 name;

  @NonNull
  public final SelectView2 sex;

  /**
   * Written only by the subclass's setX; getX returns whatever was last passed, including null.
   */
  @Bindable
  protected RIDCard mX;

  protected AuthCardResultActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetImageView cardBack, NetImageView cardFront, SelectView2 date, EnterView2 idCard,
      EnterView2 name, SelectView2 sex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.date = date;
    this.idCard = idCard;
    this.name = name;
    this.sex = sex;
  }

  public abstract void setX(@Nullable RIDCard X);

  @Nullable
  public RIDCard getX() {
    return mX;
  }

  @NonNull
  public static AuthCardResultActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthCardResultActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout id lets inflateInternal look up the binding class, so the inflated
    // root's tag must match what the mapper expects for auth_card_result_act.
    return ViewDataBinding.<AuthCardResultActBinding>inflateInternal(inflater, R.layout.auth_card_result_act, root, attachToRoot, component);
  }

  @NonNull
  public static AuthCardResultActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthCardResultActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthCardResultActBinding>inflateInternal(inflater, R.layout.auth_card_result_act, null, false, component);
  }

  @NonNull
  public static AuthCardResultActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthCardResultActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this type for the layout id; with
    // DataBinderMapperImpl, a root tag other than "layout/auth_card_result_act_0" throws instead.
    return (AuthCardResultActBinding)bind(component, view, R.layout.auth_card_result_act);
  }
}
