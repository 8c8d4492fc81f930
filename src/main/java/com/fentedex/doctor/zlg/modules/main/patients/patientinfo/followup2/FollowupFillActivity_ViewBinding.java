/*
 * Connects each annotated view field of FollowupFillActivity to its view in the layout and later
 * releases them. The constructor looks up every id under a source view and casts it to the field's
 * type. unbind drops the activity reference and then sets every field back to null. An instance
 * binds once at construction and can be unbound only one time.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;

public class FollowupFillActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private FollowupFillActivity target;

    @UiThread
    public FollowupFillActivity_ViewBinding(FollowupFillActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or else the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowupFillActivity_ViewBinding(FollowupFillActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws with the field
        // name in its message, rather than leaving the field null. nsvRoot and llSaveRoot map to
        // underscore-style ids, unlike the other fields.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tvSexAge, "field 'tvSexAge'", TextView.class);
        target.tvSingedDate = Utils.findRequiredViewAsType(source, R.id.tvSingedDate, "field 'tvSingedDate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvMeasure1 = Utils.findRequiredViewAsType(source, R.id.tvMeasure1, "field 'tvMeasure1'", TextView.class);
        target.etHBP1 = Utils.findRequiredViewAsType(source, R.id.etHBP1, "field 'etHBP1'", EditText.class);
        target.etLBP1 = Utils.findRequiredViewAsType(source, R.id.etLBP1, "field 'etLBP1'", EditText.class);
        target.etHR1 = Utils.findRequiredViewAsType(source, R.id.etHR1, "field 'etHR1'", EditText.class);
        target.etHBP2 = Utils.findRequiredViewAsType(source, R.id.etHBP2, "field 'etHBP2'", EditText.class);
        target.etLBP2 = Utils.findRequiredViewAsType(source, R.id.etLBP2, "field 'etLBP2'", EditText.class);
        target.etHR2 = Utils.findRequiredViewAsType(source, R.id.etHR2, "field 'etHR2'", EditText.class);
        target.etHBP3 = Utils.findRequiredViewAsType(source, R.id.etHBP3, "field 'etHBP3'", EditText.class);
        target.etLBP3 = Utils.findRequiredViewAsType(source, R.id.etLBP3, "field 'etLBP3'", EditText.class);
        target.etHR3 = Utils.findRequiredViewAsType(source, R.id.etHR3, "field 'etHR3'", EditText.class);
        target.rbMedType1 = Utils.findRequiredViewAsType(source, R.id.rbMedType1, "field 'rbMedType1'", RadioButton.class);
        target.rbMedType2 = Utils.findRequiredViewAsType(source, R.id.rbMedType2, "field 'rbMedType2'", RadioButton.class);
        target.rbMedType3 = Utils.findRequiredViewAsType(source, R.id.rbMedType3, "field 'rbMedType3'", RadioButton.class);
        target.rgRoot = Utils.findRequiredViewAsType(source, R.id.rgRoot, "field 'rgRoot'", MultiLineRadioGroup.class);
        target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tvNextDate, "field 'tvNextDate'", TextView.class);
        target.llNextDate = Utils.findRequiredViewAsType(source, R.id.llNextDate, "field 'llNextDate'", LinearLayout.class);
        target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsvRoot'", NestedScrollView.class);
        target.btuSave = Utils.findRequiredViewAsType(source, R.id.btuSave, "field 'btuSave'", Button.class);
        target.llSaveRoot = Utils.findRequiredViewAsType(source, R.id.ll_save_root, "field 'llSaveRoot'", LinearLayout.class);
        target.llMedCount = Utils.findRequiredViewAsType(source, R.id.llMedCount, "field 'llMedCount'", LinearLayout.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        target.etMedCount = Utils.findRequiredViewAsType(source, R.id.etMedCount, "field 'etMedCount'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowupFillActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the activity is null, so code in the activity must not
        // touch its views once it is unbound.
        target.tvName = null;
        target.tvSexAge = null;
        target.tvSingedDate = null;
        target.tvCount = null;
        target.tvDate = null;
        target.tvMeasure1 = null;
        target.etHBP1 = null;
        target.etLBP1 = null;
        target.etHR1 = null;
        target.etHBP2 = null;
        target.etLBP2 = null;
        target.etHR2 = null;
        target.etHBP3 = null;
        target.etLBP3 = null;
        target.etHR3 = null;
        target.rbMedType1 = null;
        target.rbMedType2 = null;
        target.rbMedType3 = null;
        target.rgRoot = null;
        target.tvNextDate = null;
        target.llNextDate = null;
        target.nsvRoot = null;
        target.btuSave = null;
        target.llSaveRoot = null;
        target.llMedCount = null;
        target.llDate = null;
        target.etMedCount = null;
    }
}
