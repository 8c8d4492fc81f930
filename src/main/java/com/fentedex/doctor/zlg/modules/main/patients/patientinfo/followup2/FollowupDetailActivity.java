/*
 * Displays one hypertension monthly follow-up visit in two stages. processLogic first fills the
 * header from the launching Intent: name, sex and age, signed date and, when supplied, a history
 * row with the status badge, visit number and planned date. It then stores the idVisitRec extra
 * and calls getDataFromServer, which appends that id to the detail URL. The success callback
 * parses the response's data object into FollowupDetail and hands it to showPage, which fills the
 * actual visit date, up to three pressure and heart-rate readings, medication and the next date.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowupDetail;
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// 高血压的随访详情页
public class FollowupDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSexAge)
    TextView tvSexAge;
    @BindView(R.id.tvSingedDate)
    TextView tvSingedDate;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDate2)
    TextView tvDate2;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvMeasure1)
    TextView tvMeasure1;
    @BindView(R.id.tvBP1)
    TextView tvBP1;
    @BindView(R.id.tvHR1)
    TextView tvHR1;
    @BindView(R.id.tvMeasure2)
    TextView tvMeasure2;
    @BindView(R.id.tvBP2)
    TextView tvBP2;
    @BindView(R.id.tvHR2)
    TextView tvHR2;
    @BindView(R.id.tvMeasure3)
    TextView tvMeasure3;
    @BindView(R.id.tvBP3)
    TextView tvBP3;
    @BindView(R.id.tvHR3)
    TextView tvHR3;
    @BindView(R.id.tvMedType)
    TextView tvMedType;
    @BindView(R.id.tvMedCount)
    TextView tvMedCount;
    @BindView(R.id.tvNextDate)
    TextView tvNextDate;
    @BindView(R.id.llMedCount)
    LinearLayout llMedCount;

    /**
     * Visit record id read from the Intent; getDataFromServer concatenates it onto the request
     * URL, so it must be assigned before that call, as processLogic does.
     */
    private String idVisitRec = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_detail2);
        setRightTextVisibility(false);
        setShownTitle("高血压患者月度随访");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_19006");
        Intent intent = getIntent();
        idVisitRec = intent.getStringExtra("idVisitRec");

        // The history row is optional; when it is absent the status badge, visit count and planned
        // date keep whatever the layout defines.
        FollowupHistoryTask.RowsBean historyTask = (FollowupHistoryTask.RowsBean)
                intent.getParcelableExtra("FollowupHistoryTask.RowsBean");
        String name = intent.getStringExtra("name");
        String sexAge = intent.getStringExtra("sexAge");
        // Missing name or sex/age extras become empty strings, so both fields are cleared rather
        // than set from null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(sexAge)) {
            sexAge = "";
        }
        tvName.setText(name);
        tvSexAge.setText(sexAge);
        if (null != historyTask) {
            tvState.setText(historyTask.getStatusText());
            tvState.setBackgroundResource(historyTask.getStatusTextBg());
            // The row supplies a colour resource id, which must be resolved through Resources
            // before it can be used as a text colour.
            tvState.setTextColor(getResources().getColor(historyTask.getStatusTextColor()));
            tvCount.setText(historyTask.getNoVisit());
            tvDate.setText(historyTask.getDtmVisitPlan());
        }
        String singedDate = intent.getStringExtra("singedDate");
        if (TextUtils.isEmpty(singedDate)) {
            singedDate = "";
        }
        tvSingedDate.setText(singedDate);

        // The request goes out only after the Intent fields are shown, so the header is visible
        // while the detail loads.
        getDataFromServer();
    }

    @Override
    protected void addListener() {

    }

    /**
     * Expects getDetectionPressure to return a list; each size check fills one more reading row in
     * order, so a list of two fills rows 1 and 2, row 3 keeps its layout text, and any fourth or
     * later entry is ignored.
     */
    private void showPage(FollowupDetail data) {
        tvNextDate.setText(data.getAnotherDate());
        tvDate2.setText(data.getDtmVisit());
        List<FollowupDetail.DetectionPressureBean> detectionPressure = data.getDetectionPressure();
        if (detectionPressure.size() > 0){
            tvBP1.setText(detectionPressure.get(0).getBPStr());
            tvHR1.setText(detectionPressure.get(0).getHeartRateStr());
        }
        if (detectionPressure.size() > 1){
            tvBP2.setText(detectionPressure.get(1).getBPStr());
            tvHR2.setText(detectionPressure.get(1).getHeartRateStr());
        }
        if (detectionPressure.size() > 2){
            tvBP3.setText(detectionPressure.get(2).getBPStr());
            tvHR3.setText(detectionPressure.get(2).getHeartRateStr());
        }
        FollowupDetail.MedicationSituationBean medicationSituation = data.getMedicationSituation();
        if (null != medicationSituation) {
            // The type is bracketed only when non-empty; the frequency row is made visible only
            // for the exact value 间断服药, so any other value leaves llMedCount at its layout
            // visibility.
            if (!TextUtils.isEmpty(medicationSituation.getMedicationAttr())) {
                tvMedType.setText("【"+medicationSituation.getMedicationAttr()+"】");
            }
            if (TextUtils.equals(medicationSituation.getMedicationAttr(), "间断服药")) {
                tvMedCount.setText(medicationSituation.getFrequency());
                llMedCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a request with an empty parameter map to the detail URL ending in idVisitRec and
     * reports the outcome through the callback below.
     */
    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_TASK_BY_ID + idVisitRec, params,
                true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A response without a data object, or one Gson turns into null, is dropped
                // silently and the page keeps only the Intent fields.
                if (null == data) {
                    return;
                }
                FollowupDetail followupDetail = GsonUtil.getGson().fromJson(data.toString(), FollowupDetail.class);
                if (null == followupDetail) {
                    return;
                }
                showPage(followupDetail);
            }

            @Override
            public void onLoadFailure(String exception) {
                // A load failure only shows the network-error toast; nothing is retried and the
                // page stays open.
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.getCloud();
    }
}
