/*
 * Last level of the drill-down. It loads the hospitals under the region passed in "regions" from
 * GET_HOSPITAL_LIST and lists them by name. Tapping a hospital finishes at once with result code
 * 201 and that Regions in "regions". The add link opens AddHospitalActivity with the current list
 * and the region code. A 201 from that screen is forwarded as-is, so callers get both picked and
 * hand-entered hospitals in the same way.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Regions;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HospitalActivity extends BaseAppCompatActivity {

	@BindView(R.id.lv_hospital)
	ListView lvHospital;
	@BindView(R.id.tvAddHospital)
	TextView tvAddHospital;
	private List<Regions> dataList = new ArrayList<>();
	/**
	 * The region is kept as a field because the add-link click needs its code after processLogic
	 * has run.
	 */
	private Regions regions;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.zlg_activity_hospital);
		setRightTextVisibility(false);
		setBackIconVisibility(true);
		setShownTitle(R.string.about_me_hospital_name);
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void addListener() {
		lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This 201 Intent is what each parent screen forwards unchanged up to the screen
				// that started the drill-down.
				setResult(201, new Intent().putExtra("regions", (Parcelable) dataList.get(position)));
				finish();
			}
		});
		tvAddHospital.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole loaded list goes as Serializable so AddHospitalActivity can reject a
				// name that is already present. The region code travels as "IdRegn". Both use
				// request code 101.
				startActivityForResult(new Intent(mContext, AddHospitalActivity.class).putExtra("data", (Serializable) dataList).putExtra("IdRegn", regions.getCdOrg()),101);
			}
		});
	}

	@Override
	protected void processLogic() {
		// The add link is shown here, in processLogic, before the region check, so it is visible
		// even when no hospitals load.
		tvAddHospital.setVisibility(View.VISIBLE);
		regions = getIntent().getParcelableExtra("regions");
		if (regions == null) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		// The hospital query is keyed by the district's getCdOrg value, the same code later sent
		// as "IdRegn".
		params.put("cdRegn", regions.getCdOrg());
		new OkHttpUtil(mContext, ConstantURLs.GET_HOSPITAL_LIST, params, new LoadDataCallback() {
			@Override
			public void onLoadSuccess(JSONObject result) {
				String data = result.optString("data");
				// An absent "data" key gives "" and shows the get_data_error toast.
				if (!StrUtils.isEmpty(data)) {
					List<Regions> hospitalList = GsonUtil.getGson().fromJson(data, new TypeToken<List<Regions>>() {
					}.getType());
					// A null parse result leaves the previous list untouched without any message.
					if (hospitalList != null) {
						dataList.clear();
						dataList.addAll(hospitalList);
						lvHospital.setAdapter(new CommonAdapter<Regions>(mContext, dataList,
								R.layout.activity_common_listview_item) {
							@Override
							public void convert(ViewHolder holder, Regions o) {
								holder.setText(R.id.tv_common, o.getName());
							}
						});
					}
				} else {
					DisplayUtil.showToast(getString(R.string.get_data_error));
				}
			}

			@Override
			public void onLoadFailure(String msg) {
				DisplayUtil.showToast(getString(R.string.net_error));
			}
		}).getCloud();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pass the added hospital back to the caller
		if (requestCode == 101 && resultCode == 201) {
			setResult(201, data);
			finish();
		}
	}
}
