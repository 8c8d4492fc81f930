/*
 * Binds AddHospitalActivity's input field and submit button to views found by ID, and clears both
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class AddHospitalActivity_ViewBinding implements Unbinder {
	private AddHospitalActivity target;

	@UiThread
	public AddHospitalActivity_ViewBinding(AddHospitalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddHospitalActivity_ViewBinding(AddHospitalActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the ID is missing or the view is of another type. The
		// quoted field name is used in that error message.
		target.etHospital = Utils.findRequiredViewAsType(source, R.id.etHospital, "field 'etHospital'", EditText.class);
		target.btuSubmit = Utils.findRequiredViewAsType(source, R.id.btuSubmit, "field 'btuSubmit'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddHospitalActivity target = this.target;
		// target is nulled below, so a second unbind call fails here instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etHospital = null;
		target.btuSubmit = null;
	}
}
