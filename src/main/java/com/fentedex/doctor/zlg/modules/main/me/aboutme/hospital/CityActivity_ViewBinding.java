/*
 * Binds CityActivity's list view by ID from the decor view or a given source view, and nulls it on
 * unbind.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CityActivity_ViewBinding implements Unbinder {
	private CityActivity target;

	@UiThread
	public CityActivity_ViewBinding(CityActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CityActivity_ViewBinding(CityActivity target, View source) {
		this.target = target;

		// This throws if lv_hospital is missing or is not a ListView.
		target.lvHospital = Utils.findRequiredViewAsType(source, R.id.lv_hospital, "field 'lvHospital'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CityActivity target = this.target;
		// unbind can run only once. The second call finds target already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvHospital = null;
	}
}
