/*
 * Connects PatientRejectReportActivity's four annotated fields to the views with matching ids
 * under a source view, by default the activity's decor view. findRequiredViewAsType fails with an
 * exception when a view is missing or has a different type, so the layout must contain all four
 * ids. unbind clears the fields and the target so the views can be released.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PatientRejectReportActivity_ViewBinding implements Unbinder {
    private PatientRejectReportActivity target;

    @UiThread
    public PatientRejectReportActivity_ViewBinding(PatientRejectReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientRejectReportActivity_ViewBinding(PatientRejectReportActivity target, View source) {
        this.target = target;

        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_words_size = Utils.findRequiredViewAsType(source, R.id.tv_words_size, "field 'tv_words_size'", TextView.class);
        target.et_cancel = Utils.findRequiredViewAsType(source, R.id.et_cancel, "field 'et_cancel'", EditText.class);
        target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientRejectReportActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_refuse = null;
        target.tv_words_size = null;
        target.et_cancel = null;
        target.ll_cancel = null;
    }
}
