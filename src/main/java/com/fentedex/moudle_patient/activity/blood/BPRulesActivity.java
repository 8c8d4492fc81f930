/*
 * Shows the blood-pressure measurement rules for one patient. initView binds a hint view and six
 * range labels. loadData then requests the rules for idPern through HttpReqHelper. A non-null
 * response is turned by setTv into a measurement-time hint and six threshold bands. If the request
 * fails, nothing is done, so the views keep whatever the layout gives them.
 */
package com.fentedex.moudle_patient.activity.blood;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.widget.AutoSplitTextView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.BPRulesVo;

/**
 * @Describe 血压规则
 */
public class BPRulesActivity extends BaseActivity {

    /**
     * Package-private so the ARouter injector can assign it from the "idPern" extra. It is passed
     * to getBPRules, so it must be set before loadData runs.
     */
    String idPern;

    /**
     * Receives the measurement hint through setMText rather than setText, along with its own line
     * and paragraph spacing.
     */
    private AutoSplitTextView tvHint;
    /**
     * The six band labels, filled in order from the lowest band (tv_bp1) to the open-ended highest
     * band (tv_bp6).
     */
    private TextView tv_bp1;
    private TextView tv_bp2;
    private TextView tv_bp3;
    private TextView tv_bp4;
    private TextView tv_bp5;
    private TextView tv_bp6;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_bp_rules;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("血压规则");
        tvHint = findViewById(R.id.tvHint);
        tv_bp1 = findViewById(R.id.tv_bp1);
        tv_bp2 = findViewById(R.id.tv_bp2);
        tv_bp3 = findViewById(R.id.tv_bp3);
        tv_bp4 = findViewById(R.id.tv_bp4);
        tv_bp5 = findViewById(R.id.tv_bp5);
        tv_bp6 = findViewById(R.id.tv_bp6);
        // Reports this event id through AppUtils each time the view is initialised.
        AppUtils.mobclickAgent("hmtc_ysapp_12023");//友盟统计
    }

    @Override
    public void loadData() {
        // The only data step on this page is the rules request.
        taskData();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fills every view from one response. The four time bounds pass through EmptyUtils.nullAsNil
     * before being appended; the numeric thresholds are appended as they are.
     */
    private void setTv(BPRulesVo bpRulesVo) {
        StringBuffer hint = new StringBuffer();
        hint.append("血压规范测量是指患者每周至少一天家庭自测血压4次以上，建议患者早上起床后(");
        hint.append(EmptyUtils.nullAsNil(bpRulesVo.moringTimeStart));
        hint.append("-");
        hint.append(EmptyUtils.nullAsNil(bpRulesVo.moringTimeEnd));
        hint.append(")和晚上睡觉前(");
        hint.append(EmptyUtils.nullAsNil(bpRulesVo.beforeSleepTimeStart));
        hint.append("-");
        hint.append(EmptyUtils.nullAsNil(bpRulesVo.beforeSleepTimeEnd));
        hint.append(")各测量血压2次。");

        // Line and paragraph spacing are both set to 10 dp on the hint view after its text.
        tvHint.setMText(hint.toString());
        tvHint.setLineSpacingDP(10);
        tvHint.setParagraphSpacingDP(10);

        // Band 1 is everything below the low-side thresholds, joined by "or", so one low value is
        // enough.
        StringBuffer bp1 = new StringBuffer("收缩压<");
        bp1.append(bpRulesVo.lowSideSystolic);
        bp1.append("或舒张压<");
        bp1.append(bpRulesVo.lowSideDiastolic);
        // The bands chain: each band's upper bound is the next band's lower bound. For example,
        // lowSideSystolic 90 and normalSystolic 120 give the systolic part "90≤收缩压<120".
        StringBuffer bp2 = new StringBuffer();
        bp2.append(bpRulesVo.lowSideSystolic);
        bp2.append("≤收缩压<");
        bp2.append(bpRulesVo.normalSystolic);
        // Band 2 joins systolic and diastolic with "and" (且), while bands 3–5 use "or" (或).
        bp2.append("且");
        bp2.append(bpRulesVo.lowSideDiastolic);
        bp2.append("≤舒张压<");
        bp2.append(bpRulesVo.normalDiastolic);

        StringBuffer bp3 = new StringBuffer();
        bp3.append(bpRulesVo.normalSystolic);
        bp3.append("≤收缩压<");
        bp3.append(bpRulesVo.normalHigherSystolic);
        bp3.append("或");
        bp3.append(bpRulesVo.normalDiastolic);
        bp3.append("≤舒张压<");
        bp3.append(bpRulesVo.normalHigherDiastolic);

        StringBuffer bp4 = new StringBuffer();
        bp4.append(bpRulesVo.normalHigherSystolic);
        bp4.append("≤收缩压<");
        bp4.append(bpRulesVo.mildHigherSystolic);
        bp4.append("或");
        bp4.append(bpRulesVo.normalHigherDiastolic);
        bp4.append("≤舒张压<");
        bp4.append(bpRulesVo.mildHigherDiastolic);

        StringBuffer bp5 = new StringBuffer();
        bp5.append(bpRulesVo.mildHigherSystolic);
        bp5.append("≤收缩压<");
        bp5.append(bpRulesVo.moderateHigherSystolic);
        bp5.append("或");
        bp5.append(bpRulesVo.mildHigherDiastolic);
        bp5.append("≤舒张压<");
        bp5.append(bpRulesVo.moderateHigherDiastolic);

        // The top band has no upper bound; it starts at the moderate-higher thresholds with ≥.
        StringBuffer bp6 = new StringBuffer("高压≥");
        bp6.append(bpRulesVo.moderateHigherSystolic);
        bp6.append("或舒张压≥");
        bp6.append(bpRulesVo.moderateHigherDiastolic);

        tv_bp1.setText(bp1.toString());
        tv_bp2.setText(bp2.toString());
        tv_bp3.setText(bp3.toString());
        tv_bp4.setText(bp4.toString());
        tv_bp5.setText(bp5.toString());
        tv_bp6.setText(bp6.toString());
    }

    /**
     * Sends getBPRules(idPern) through HttpReqHelper with this activity as context. The callback
     * receives the parsed BPRulesVo.
     */
    private void taskData() {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getBPRules(idPern), new HttpReqCallback<BPRulesVo>() {
            @Override
            public void onSuccess(BPRulesVo bpTarget) {
                // The null check keeps setTv from dereferencing an empty response body.
                if (bpTarget != null)
                    setTv(bpTarget);
            }

            // Errors are ignored, so on failure the hint and band labels are never filled.
            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNetError) {

            }
        });
    }
}
