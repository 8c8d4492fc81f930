/*
 * Binds each view field of DiseaseCourseEditActivity to the view with the matching id, and clears
 * the fields again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form searches a given root view. Each findRequiredViewAsType call also gets the
 * field's name for its error message when a view is missing or of the wrong type.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class DiseaseCourseEditActivity_ViewBinding implements Unbinder {
    private DiseaseCourseEditActivity target;

    @UiThread
    public DiseaseCourseEditActivity_ViewBinding(DiseaseCourseEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiseaseCourseEditActivity_ViewBinding(DiseaseCourseEditActivity target, View source) {
        this.target = target;

        target.tv_report_date = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field " +
                "'tv_report_date'", TextView.class);
        target.rl_report_date = Utils.findRequiredViewAsType(source, R.id.rl_report_date, "field " +
                "'rl_report_date'", RelativeLayout.class);
        target.tv_disease_category = Utils.findRequiredViewAsType(source, R
                .id.tv_disease_category, "field 'tv_disease_category'", TextView.class);
        target.rl_disease_category = Utils.findRequiredViewAsType(source, R
                .id.rl_disease_category, "field 'rl_disease_category'", RelativeLayout.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field " +
                "'rv_image'", RecyclerView.class);
        target.et_disease_desc = Utils.findRequiredViewAsType(source, R.id.et_disease_desc,
                "field 'et_disease_desc'", EditText.class);
        target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'",
                CheckBox.class);
        target.bt_delete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field " +
                "'bt_delete'", Button.class);
        target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field " +
                "'bt_save'", Button.class);
        target.ll_btu_root = Utils.findRequiredViewAsType(source, R.id.ll_btu_root,
                "field 'll_btu_root'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiseaseCourseEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws instead of running again. Setting
        // every field to null stops the activity from holding on to its views after unbinding.
        this.target = null;

        target.tv_report_date = null;
        target.rl_report_date = null;
        target.tv_disease_category = null;
        target.rl_disease_category = null;
        target.rv_image = null;
        target.et_disease_desc = null;
        target.cb_open = null;
        target.bt_delete = null;
        target.bt_save = null;
        target.ll_btu_root = null;
    }
}
