/*
 * Connects BloodDetailActivity's annotated view fields to the views in its layout and releases
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup fails with an exception naming the field
 * when the id is absent or the view has another type. unbind clears every field and may be called
 * only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class BloodDetailActivity_ViewBinding implements Unbinder {
    private BloodDetailActivity target;

    @UiThread
    public BloodDetailActivity_ViewBinding(BloodDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BloodDetailActivity_ViewBinding(BloodDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bp_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.flRed = Utils.findRequiredViewAsType(source, R.id.fl_red, "field 'flRed'", FrameLayout.class);
        target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        // vwRed and vwYellow are plain Views, so no type check is needed for them.
        target.vwRed = Utils.findRequiredView(source, R.id.vw_red, "field 'vwRed'");
        target.flYellow = Utils.findRequiredViewAsType(source, R.id.fl_yellow, "field 'flYellow'", FrameLayout.class);
        target.tvYellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'tvYellow'", TextView.class);
        target.vwYellow = Utils.findRequiredView(source, R.id.vw_yellow, "field 'vwYellow'");
        target.vpPatients = Utils.findRequiredViewAsType(source, R.id.vp_patients, "field 'vpPatients'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.flRed = null;
        target.tvRed = null;
        target.vwRed = null;
        target.flYellow = null;
        target.tvYellow = null;
        target.vwYellow = null;
        target.vpPatients = null;
    }
}
