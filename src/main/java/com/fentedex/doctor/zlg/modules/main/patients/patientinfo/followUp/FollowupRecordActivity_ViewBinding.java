/*
 * Connects the follow-up record screen's fields to the views in its layout, and later releases
 * them. The constructor looks up each required view by id inside a root view and casts it to the
 * field's type. It fails at once if a view is absent or has another type. unbind() then drops
 * every reference. The binding holds its own reference to the activity, so it is built once after
 * the layout is set and unbound once when the screen is torn down.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;

public class FollowupRecordActivity_ViewBinding implements Unbinder {
    private FollowupRecordActivity target;

    @UiThread
    public FollowupRecordActivity_ViewBinding(FollowupRecordActivity target) {
        // With no root given, the search runs over the window's decor view, so the content view
        // must already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowupRecordActivity_ViewBinding(FollowupRecordActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing or wrongly typed view reports
        // which field failed.
        target.rb_physique = Utils.findRequiredViewAsType(source, R.id.rb_physique, "field 'rb_physique'", RadioButton.class);
        target.rb_blood_pressure = Utils.findRequiredViewAsType(source, R.id.rb_blood_pressure, "field 'rb_blood_pressure'", RadioButton.class);
        target.rb_medicine = Utils.findRequiredViewAsType(source, R.id.rb_medicine, "field 'rb_medicine'", RadioButton.class);
        target.rb_life_way = Utils.findRequiredViewAsType(source, R.id.rb_life_way, "field 'rb_life_way'", RadioButton.class);
        target.rb_laboratory = Utils.findRequiredViewAsType(source, R.id.rb_laboratory, "field 'rb_laboratory'", RadioButton.class);
        target.rb_assist = Utils.findRequiredViewAsType(source, R.id.rb_assist, "field 'rb_assist'", RadioButton.class);
        target.rb_in_hospital = Utils.findRequiredViewAsType(source, R.id.rb_in_hospital, "field 'rb_in_hospital'", RadioButton.class);
        target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", MultiLineRadioGroup.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", CustomGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowupRecordActivity target = this.target;
        // A second unbind() call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object outlives its
        // window.
        target.rb_physique = null;
        target.rb_blood_pressure = null;
        target.rb_medicine = null;
        target.rb_life_way = null;
        target.rb_laboratory = null;
        target.rb_assist = null;
        target.rb_in_hospital = null;
        target.rg_root = null;
        target.iv_left = null;
        target.tv_year = null;
        target.iv_right = null;
        target.gv_month = null;
    }
}
