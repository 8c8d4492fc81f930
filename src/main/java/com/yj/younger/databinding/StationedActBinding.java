/*
 * Abstract data binding for stationed_act that exposes the form container, the role, protocol and
 * feedback texts, the protocol checkbox and the next button. It also holds a nullable Boolean
 * isViewMode variable. Subclasses implement setIsViewMode, and getIsViewMode returns the stored
 * value, which is null until set. The static factories inflate or bind through ViewDataBinding
 * with the default component unless one is given, and DataBinderMapperImpl returns
 * StationedActBindingImpl when the root tag matches.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.yj.younger.R;

public abstract class StationedActBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedback;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView role;

  @NonNull
  public final CheckBox userProtocol;

  /**
   * A boxed Boolean, so code reading it must handle null as well as true and false.
   */
  @Bindable
  protected Boolean mIsViewMode;

  protected StationedActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedback, LinearLayout form, MaterialButton next, TextView protocol, TextView role,
      CheckBox userProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedback = feedback;
    this.form = form;
    this.next = next;
    this.protocol = protocol;
    this.role = role;
    this.userProtocol = userProtocol;
  }

  public abstract void setIsViewMode(@Nullable Boolean IsViewMode);

  @Nullable
  public Boolean getIsViewMode() {
    return mIsViewMode;
  }

  @NonNull
  public static StationedActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StationedActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class through the mapper, so the inflated root must carry
    // the tag that mapper expects for stationed_act.
    return ViewDataBinding.<StationedActBinding>inflateInternal(inflater, R.layout.stationed_act, root, attachToRoot, component);
  }

  @NonNull
  public static StationedActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StationedActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the view is not attached to any parent.
    return ViewDataBinding.<StationedActBinding>inflateInternal(inflater, R.layout.stationed_act, null, false, component);
  }

  @NonNull
  public static StationedActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StationedActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a StationedActBinding for this layout id; with
    // DataBinderMapperImpl, a root tag other than "layout/stationed_act_0" throws instead.
    return (StationedActBinding)bind(component, view, R.layout.stationed_act);
  }
}
