/*
 * Second level of the region drill-down. It takes a parent region from the "regions" extra, loads
 * that region's children from GET_REGION_LIST, and lists them by name. A tap opens
 * DistrictActivity for the chosen child under request code 101. When a hospital comes back with
 * result code 201, this screen passes the same Intent to its own caller and closes, so the chain
 * of screens unwinds one level at a time.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CityActivity extends BaseAppCompatActivity {

	@BindView(R.id.lv_hospital)
	ListView lvHospital;
	/**
	 * The click listener indexes this list. The adapter is built on this same instance, so list
	 * positions match adapter positions.
	 */
	private List<Regions> dataList = new ArrayList<>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.zlg_activity_hospital);
		setRightTextVisibility(false);
		setBackIconVisibility(true);
		setShownTitle(R.string.about_me_hospital_city);
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void addListener() {
		lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The Regions element is cast to Parcelable, so Regions must implement it or this
				// throws ClassCastException.
				startActivityForResult(new Intent(CityActivity.this,
						DistrictActivity.class).putExtra("regions", (Parcelable) dataList.get(position)), 101);
			}
		});
	}

	@Override
	protected void processLogic() {
		Regions regions = getIntent().getParcelableExtra("regions");
		// Without a parent region nothing is requested, and the list stays empty.
		if (regions == null) {
			return;
		}

		Map<String, String> params = new HashMap<>();
		// Children are looked up by the parent's getCdOrg value. ProvinceActivity sends "0" here
		// for the top level.
		params.put("cdRegn", regions.getCdOrg());
		new OkHttpUtil(mContext, ConstantURLs.GET_REGION_LIST, params, new LoadDataCallback() {
			@Override
			public void onLoadSuccess(JSONObject result) {
				// optString returns "" when "data" is absent, so that case takes the error-toast
				// branch.
				String data = result.optString("data");
				if (!StrUtils.isEmpty(data)) {
					List<Regions> regionsList = GsonUtil.getGson().fromJson(data, new TypeToken<List<Regions>>() {
					}.getType());
					// A null parse result keeps the previous list and shows no message.
					if (regionsList != null) {
						dataList.clear();
						dataList.addAll(regionsList);
						// A new adapter is created on each successful load rather than notifying
						// an existing one.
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
		// Any other result, such as RESULT_CANCELED from the back button, leaves this screen open
		// so another district can be chosen.
		super.onActivityResult(requestCode, resultCode, data);
		// pass the chosen hospital back to the caller
		if (requestCode == 101 && resultCode == 201) {
			setResult(201, data);
			finish();
		}
	}
}
