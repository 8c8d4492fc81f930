/*
 * Connects each view field of FollowUpListDetailActivity to the view with the matching id under a
 * root view, and sets them all back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. ButterKnife's findRequiredViewAsType throws when a
 * view is missing or has the wrong type, and its message names the field given in the string
 * argument.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;

/**
 * Keeps the target only from construction until unbind, so unbind can succeed only once.
 */
public class FollowUpListDetailActivity_ViewBinding implements Unbinder {
    private FollowUpListDetailActivity target;

    @UiThread
    public FollowUpListDetailActivity_ViewBinding(FollowUpListDetailActivity target) {
        // The decor view only holds these ids once the activity's layout has been set, so this
        // must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowUpListDetailActivity_ViewBinding(FollowUpListDetailActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.rb_laboratory = Utils.findRequiredViewAsType(source, R.id.rb_laboratory, "field 'rb_laboratory'", RadioButton.class);
        target.rb_assist = Utils.findRequiredViewAsType(source, R.id.rb_assist, "field 'rb_assist'", RadioButton.class);
        target.rb_in_hospital = Utils.findRequiredViewAsType(source, R.id.rb_in_hospital, "field 'rb_in_hospital'", RadioButton.class);
        target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);

        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);

        target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", CustomGridView.class);

        target.tv_in_hospital_hint = Utils.findRequiredViewAsType(source, R.id.tv_in_hospital_hint, "field 'tv_in_hospital_hint'", TextView.class);
        target.tv_assist_hint = Utils.findRequiredViewAsType(source, R.id.tv_assist_hint, "field 'tv_assist_hint'", TextView.class);
        target.tv_laboratory_hint = Utils.findRequiredViewAsType(source, R.id.tv_laboratory_hint, "field 'tv_laboratory_hint'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        FollowUpListDetailActivity target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, then each field is nulled, so the activity holds no
        // views after this; code that touches them later sees null.
        this.target = null;

        target.rb_laboratory = null;
        target.rb_assist = null;
        target.rb_in_hospital = null;
        target.rg_root = null;

        target.iv_left = null;
        target.tv_year = null;
        target.iv_right = null;

        target.gv_month = null;

        target.tv_in_hospital_hint = null;
        target.tv_assist_hint = null;
        target.tv_laboratory_hint = null;
    }
}
