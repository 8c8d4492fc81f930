/*
 * Binds the activity's annotated view fields: the constructor looks up each view by id under the
 * given root and casts it to the field's type, and unbind clears them again.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, naming the
 * field in its message.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomGridView;

public class FollowUpListDetailStepActivity_ViewBinding implements Unbinder {
    private FollowUpListDetailStepActivity target;

    @UiThread
    public FollowUpListDetailStepActivity_ViewBinding(FollowUpListDetailStepActivity target) {
        // With no root given, the lookup searches the activity window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowUpListDetailStepActivity_ViewBinding(FollowUpListDetailStepActivity target, View source) {
        this.target = target;

        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.gv_month = Utils.findRequiredViewAsType(source, R.id.gv_month, "field 'gv_month'", CustomGridView.class);
        target.cgv_title = Utils.findRequiredViewAsType(source, R.id.cgv_title, "field 'cgv_title'", CustomGridView.class);
        target.tv_in_hospital_hint = Utils.findRequiredViewAsType(source, R.id.tv_in_hospital_hint, "field 'tv_in_hospital_hint'", TextView.class);
        target.tv_assist_hint = Utils.findRequiredViewAsType(source, R.id.tv_assist_hint, "field 'tv_assist_hint'", TextView.class);
        target.tv_laboratory_hint = Utils.findRequiredViewAsType(source, R.id.tv_laboratory_hint, "field 'tv_laboratory_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowUpListDetailStepActivity target = this.target;
        // unbind works only once; a second call throws because the target was cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_left = null;
        target.tv_year = null;
        target.iv_right = null;
        target.gv_month = null;
        target.cgv_title = null;
        target.tv_in_hospital_hint = null;
        target.tv_assist_hint = null;
        target.tv_laboratory_hint = null;
    }
}
