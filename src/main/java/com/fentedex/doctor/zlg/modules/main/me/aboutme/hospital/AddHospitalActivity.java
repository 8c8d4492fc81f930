/*
 * Lets the user type a hospital name that is not in the list and returns it to the caller.
 * loadViewLayout reads the list of already-known hospitals from the "data" extra. The submit click
 * trims the input and rejects it if it is blank or exactly equal to a listed name. Otherwise it
 * finishes with result code 201 and a new Regions in the "regions" extra.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.Regions;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class AddHospitalActivity extends BaseAppCompatActivity{

	@BindView(R.id.etHospital)
	EditText etHospital;

	@BindView(R.id.btuSubmit)
	Button btuSubmit;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_add_hospital);
		setRightTextVisibility(false);
		setBackIconVisibility(true);
		setShownTitle(R.string.about_me_hospital_name);
		// HospitalActivity fills "data" with its loaded list. If the extra is absent this stays
		// null, and the duplicate check below is skipped.
		list = (List<Regions>) getIntent().getSerializableExtra("data");
	}

	private List<Regions> list;

	@Override
	protected void findViews() {

	}

	@Override
	protected void addListener() {
		btuSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means "  Ward A " is checked and stored as "Ward A".
				String hospitalName = etHospital.getText().toString().trim();
				if (StrUtils.isEmpty(hospitalName)) {
					DisplayUtil.showToast("医院名称不能为空");
					return;
				}

				// The match uses equals, so it is exact and case-sensitive. "ward a" does not
				// count as a duplicate of "Ward A".
				if (list != null) {
					for (Regions region : list) {
						if (hospitalName.equals(region.getName())) {
							DisplayUtil.showToast("输入医院已经存在");
							return;
						}
					}
				}

				// The region code HospitalActivity sent as "IdRegn" goes into the third Regions
				// constructor argument. It is null if the extra was not set.
				String IdRegn = getIntent().getStringExtra("IdRegn");

				// "-1" marks a hospital entered by hand
				setResult(201, new Intent()
						.putExtra("regions", new Regions(hospitalName, "-1", IdRegn)));
				// HospitalActivity receives this 201 under request code 101 and forwards the same
				// Intent up the chain.
				finish();
			}
		});
	}

	@Override
	protected void processLogic() {

	}

}
