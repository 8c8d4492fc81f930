/*
 * Fills PatientIllnessActivity's single WebView field from the layout by id and sets it back to
 * null on unbind, which works only once per binder.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class PatientIllnessActivity_ViewBinding implements Unbinder {
    private PatientIllnessActivity target;

    @UiThread
    public PatientIllnessActivity_ViewBinding(PatientIllnessActivity target) {
        // Uses the decor view as the search root, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientIllnessActivity_ViewBinding(PatientIllnessActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a WebView, naming the field in the
        // message.
        target.wb_disease_info = Utils.findRequiredViewAsType(source, R.id.wb_disease_info, "field 'wb_disease_info'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientIllnessActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wb_disease_info = null;
    }
}
