/*
 * Shows one doctor group received through the intent and submits a request to join it, either as a
 * member or as a leader. processLogic reads the DoctorGroupInfo extra into doctorGroupInfo, fills
 * the name and hospital labels, and enables the leader option only when the group's getIdPI value
 * is empty. onClick sends the submit button and the bottom area to addMtaDocGroup, which builds
 * the request from the checked role and the stored group and posts it through OkHttpUtil. On
 * success it records a preference flag and shows a dialog that closes the screen; otherwise it
 * toasts the server message or a network error.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DoctorGroupInfo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendJoinGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvCenterName)
    TextView tvCenterName;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.cbMember)
    RadioButton cbMember;
    @BindView(R.id.cbLeader)
    RadioButton cbLeader;
    @BindView(R.id.llJoinOtherGroup)
    LinearLayout llJoinOtherGroup;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom_root)
    LinearLayout llBottomRoot;
    /**
     * Set once in processLogic from the "doctorGroupInfo" extra; addMtaDocGroup reads it without a
     * null check, so submitting needs that extra to have been supplied.
     */
    private DoctorGroupInfo doctorGroupInfo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recommend_join_group);
        setRightTextVisibility(false);
        setRightText("我的申请");
        setShownTitle("加入医生团队");
        umEventId = "02016";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // All four views share this activity's onClick, which tells them apart by view id.
        tv_right.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llJoinOtherGroup.setOnClickListener(this);
        llBottomRoot.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext,"hmtc_ysapp_40001");
        doctorGroupInfo = getIntent().getParcelableExtra("doctorGroupInfo");
        // With no extra, the labels keep their layout text and cbLeader keeps its layout enabled
        // state.
        if (doctorGroupInfo != null) {
            tvCenterName.setText(doctorGroupInfo.getNmGroup());
            tvHospitalName.setText("（" + doctorGroupInfo.getNmOrg() + "）");
            //如果不是创建者，则只能选择“成员”
            cbLeader.setEnabled(StrUtils.isEmpty(doctorGroupInfo.getIdPI()));
        }
    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class first, then the switch below handles this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(mContext, MyApplyActivity.class));
                break;
            case R.id.tvSubmit:
            // Falls through on purpose: tapping the submit text or anywhere on the bottom
            // container sends the same join request.
            case R.id.ll_bottom_root:
                MobclickAgent.onEvent(mContext,"hmtc_ysapp_40002");
                addMtaDocGroup();
                break;
            case R.id.llJoinOtherGroup:
                startActivity(new Intent(mContext, AddDocTeamActivity.class));
                break;
        }
    }

    /**
     * 申请加入团队
     */
    private void addMtaDocGroup() {

        Map<String, String> paramMap = new HashMap<>();
        // Any state other than cbMember checked, including neither button checked, sends role "2"
        // with getNbCodePar(); member sends role "1" with getNbCode().
        paramMap.put("docRole", cbMember.isChecked() ? "1" : "2");
        paramMap.put("nbCode", cbMember.isChecked() ? doctorGroupInfo.getNbCode() : doctorGroupInfo.getNbCodePar());
        paramMap.put("idGroupReq", doctorGroupInfo.getIdGroup());
        paramMap.put("cdGroupReq", doctorGroupInfo.getCdGroup());
        paramMap.put("nmGroupReq", doctorGroupInfo.getNmGroup());
        paramMap.put("nmOrgPi", doctorGroupInfo.getNmOrg());
        paramMap.put("typeGroup", doctorGroupInfo.getTpGroup());

        // The true argument fills the slot that SecondDocGroupActivity fills with its
        // isShowProgress flag.
        new OkHttpUtil(mContext, ConstantURLs.JOIN_PI_DOC_TEAM, paramMap, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                // Success is judged only by header.errcode matching the fixed code below; any
                // other code shows header.errmsg.
                JSONObject object1 = object.optJSONObject("header");
                String errCode = object1.optString("errcode");
                String errMsg = object1.optString("errmsg");

                if ("0000000000".equals(errCode)) {
                    // The flag is stored before the dialog opens, so it is saved even if the user
                    // leaves without tapping the button.
                    sharedPreferencesUtil.setValue("isShowFillUserInfo", true);
                    DisplayUtil.showIOSAlertDialog(mContext, "", "您的加入团队申请已提交成功，\n请等待负责人验证。", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity closes only when the user acknowledges the dialog.
                            finish();
                        }
                    });
                } else {
                    DisplayUtil.showToast(errMsg);
                }
            }

            @Override
            public void onLoadFailure(String s) {
                // On transport failure the screen stays open with the same choices, so the user
                // can submit again.
                DisplayUtil.showToast("网络异常");
            }
        }).postCloud();
    }
}
