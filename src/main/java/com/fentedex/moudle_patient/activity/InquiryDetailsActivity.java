/*
 * Shows consultation details by hosting a fragment chosen from the isWho extra. Only "tw" has a
 * fragment. It receives idMedService and showBtn as arguments, and any other value leaves the
 * fl_inquiry container empty.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.fragment.TWInquiryDetailsFragment;

public class InquiryDetailsActivity extends BaseActivity {
	String isWho;
	String showBtn;
	String idMedService;

	private Fragment fragment;

	@Override
	public int getLayoutId() {
		return R.layout.gxy_jzgx_activity_inquiry_details;
	}

	@Override
	public void setListener() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setPageTitle("咨询信息");
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = manager.beginTransaction();
		// Calling equals on the literal keeps a null isWho from throwing; it simply matches
		// nothing.
		if ("tw".equals(isWho)) {
			fragment = new TWInquiryDetailsFragment();
			Bundle bundle = new Bundle();
			bundle.putString("idMedService", idMedService);
			bundle.putString("showBtn", showBtn);
			fragment.setArguments(bundle);
		}

		if (fragment != null) {
			beginTransaction.add(R.id.fl_inquiry, fragment);
			// Commits at once, so the fragment is attached before initView returns. It does not
			// throw if state has already been saved.
			beginTransaction.commitNowAllowingStateLoss();
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onClick(View v) {

	}

}
