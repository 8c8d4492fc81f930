/*
 * Connects UserInfoActivity's seven annotated view fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * goes through Butter Knife's findRequiredViewAsType, which throws an exception naming the field
 * if the id is missing or the view has another type.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.ExpTextView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsvRoot'", NestedScrollView.class);
    target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
    target.llSaveRoot = Utils.findRequiredViewAsType(source, R.id.ll_save_root, "field 'llSaveRoot'", LinearLayout.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpTextView.class);
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
    target.tvBasicsTitle = Utils.findRequiredViewAsType(source, R.id.tvBasicsTitle, "field 'tvBasicsTitle'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets callbacks that outlive the views detect this, as onFinallyCall does
    // for butSave.
    target.nsvRoot = null;
    target.butSave = null;
    target.llSaveRoot = null;
    target.expandTextView = null;
    target.expandable_text = null;
    target.tvBasicsTitle = null;
    target.tv_prompt = null;
  }
}
