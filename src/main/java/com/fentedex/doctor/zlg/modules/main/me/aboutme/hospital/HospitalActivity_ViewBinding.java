/*
 * Binds HospitalActivity's list view and add-hospital text view by ID, and nulls both on unbind.
 * The one-argument constructor uses the window's decor view as the search root.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class HospitalActivity_ViewBinding implements Unbinder {
	private HospitalActivity target;

	@UiThread
	public HospitalActivity_ViewBinding(HospitalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HospitalActivity_ViewBinding(HospitalActivity target, View source) {
		this.target = target;

		// Both lookups throw if their ID is missing or the view has an unexpected type, and the
		// message names the field. The add link must therefore exist in the layout this screen
		// shares with the other levels.
		target.lvHospital = Utils.findRequiredViewAsType(source, R.id.lv_hospital, "field 'lvHospital'", ListView.class);
		target.tvAddHospital = Utils.findRequiredViewAsType(source, R.id.tvAddHospital, "field 'tvAddHospital'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HospitalActivity target = this.target;
		// Only the first unbind succeeds. After that target is null and the next call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvHospital = null;
		target.tvAddHospital = null;
	}
}
