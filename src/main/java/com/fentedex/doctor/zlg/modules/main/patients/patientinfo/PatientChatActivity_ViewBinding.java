/*
 * Looks up three views of a PatientChatActivity layout by id, stores them in the activity's
 * fields, and clears those fields on unbind. A binder keeps its activity from construction until
 * unbind, and each binder can be unbound only once.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PatientChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a second
     * call.
     */
    private PatientChatActivity target;

    @UiThread
    public PatientChatActivity_ViewBinding(PatientChatActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientChatActivity_ViewBinding(PatientChatActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong class makes the lookup throw, and the quoted
        // field name appears in that error.
        target.tv_marked_words = Utils.findRequiredViewAsType(source, R.id.tv_marked_words, "field 'tv_marked_words'", TextView.class);
        target.bt_attestation = Utils.findRequiredViewAsType(source, R.id.bt_attestation, "field 'bt_attestation'", Button.class);
        target.ll_attestation = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'll_attestation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call throws instead of running twice.
        this.target = null;

        target.tv_marked_words = null;
        target.bt_attestation = null;
        target.ll_attestation = null;
    }
}
