/*
 * Lists the follow-up plans of one patient. The value stored under yltBasicsId in shared
 * preferences becomes idDoctorAccount, the intent extra of the same name becomes idPatientAccount,
 * and both are sent as parameters of the plan list request. The fetch runs in onResume, so the
 * list loads on first display and again on every return, for example from a plan opened here.
 * showPage fills the name and sex/age header and replaces the rows. Tapping a row opens
 * FollowupPlanActivity with that plan's id.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanList;
import com.fentedex.doctor.zlg.utils.CommonUtils;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单个病人的随访计划列表页面
 */

public class FollowupPlanListActivity extends BaseAppCompatActivity {
    private String idPatientAccount = "";
    private String idDoctorAccount = "";

    /**
     * The adapter is given this same list instance. showPage changes it in place, and the row
     * click reads it by position.
     */
    private List<FollowupPlanList.PlansBean> data = new ArrayList<>();
    private BaseQuickAdapter<FollowupPlanList.PlansBean, BaseViewHolder> adapter;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSexAge)
    TextView tvSexAge;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_plan_list);

        setRightTextVisibility(false);
        setShownTitle("随访计划");
    }

    @Override
    protected void processLogic() {
        // The same key name is read twice, from preferences for the doctor id and from the intent
        // for the patient id.
        idDoctorAccount = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        idPatientAccount = getIntent().getStringExtra("yltBasicsId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rvContent, linearLayoutManager);


        // Binds one plan row. getStatusTextColor is a color resource id resolved through
        // getResources, and getStatusTextBg is a background resource.
        adapter = new BaseQuickAdapter<FollowupPlanList.PlansBean, BaseViewHolder>(R.layout.item_followup_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, FollowupPlanList.PlansBean item) {
                helper.setText(R.id.tvTitle, item.getPlanName());
                helper.setText(R.id.tvState, item.getStatusText());
                helper.setText(R.id.tvDate, item.getDtmPlanStart());
                helper.setText(R.id.tvValidity, item.getFgAlwaysName());
                helper.setTextColor(R.id.tvState, getResources().getColor(item.getStatusTextColor()));
                helper.setBackgroundRes(R.id.tvState, item.getStatusTextBg());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19005");
                // Only the plan id is passed; the plan screen fetches everything else it shows by
                // itself.
                startActivity(new Intent(mContext, FollowupPlanActivity.class)
                        .putExtra("idVisitPlan", data.get(position).getIdVisitPlan()));
            }
        });

        // No fetch is started here; the first load comes from onResume.
        rvContent.setAdapter(adapter);
    }

    private void showPage(FollowupPlanList planList) {
        tvName.setText(planList.getPatientName());
        tvSexAge.setText(planList.getSexAndAge());

        // A null plan list keeps the old rows. A non-null list replaces them all, so an empty list
        // clears the view.
        List<FollowupPlanList.PlansBean> plans = planList.getPlans();
        if (plans != null) {
            data.clear();
            data.addAll(plans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromServer();
    }

    /**
     * 获取病人的随访计划列表
     */
    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("idPatientAccount", idPatientAccount);
        params.put("idDoctorAccount", idDoctorAccount);

        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_PLAN_LIST, params,
                true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                // If "data" is missing or the parse yields null, the page is left unchanged and no
                // message appears. Only a failed request shows the network error toast.
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    FollowupPlanList fromJson = GsonUtil.getGson().fromJson(jsonObject.toString(), FollowupPlanList.class);
                    if (fromJson != null) {
                        showPage(fromJson);
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

        }).getCloud();
    }
}
