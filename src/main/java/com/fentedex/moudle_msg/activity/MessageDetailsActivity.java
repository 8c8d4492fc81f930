/*
 * Shows the message list for one message category and routes taps on its items to other screens.
 * The category code and display name are injected through ARouter's @Autowired. The name becomes
 * the page title, and the code goes to a BaseMessageFragment through its arguments. The fragment
 * calls back into onItemClickListener only for items that can open a target. The target is picked
 * from the category code and the item's message code.
 */
package com.fentedex.moudle_msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_msg.R;
import com.fentedex.moudle_msg.fragment.BaseMessageFragment;
import com.fentedex.moudle_msg.model.AloneMsgVo;

public class MessageDetailsActivity extends BaseActivity implements BaseMessageFragment.MessageFragmentItemListener {
    private Fragment fragment;

    /**
     * cdMsgBizCa drives both the fragment's list query and the branch choice below, and nmMsgBizCa
     * is used only as the title.
     */
    @Autowired
    String cdMsgBizCa, nmMsgBizCa;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        setPageTitle(nmMsgBizCa);
        fragment = new BaseMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cdMsgBizCa", cdMsgBizCa);
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_msg, fragment);
        // Runs the transaction synchronously and tolerates a state that has already been saved, so
        // the fragment exists as soon as initView returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // The fragment passes its own adapter, so position indexes the same list it displays.
        AloneMsgVo aloneMsgVo = (AloneMsgVo) adapter.getData().get(position);
        // Branches are tested in order. The message code "1009001" is checked only when the
        // category is not 1006, 1005 or 1002, so for example a 1009001 item under category 1005
        // does not open patient details.
        if ("1006".equals(cdMsgBizCa)) {
            AppUtils.mobclickAgent("hmtc_ysapp_26003");
            if ("1004001".equals(aloneMsgVo.getCdMsg())) {
                if (aloneMsgVo.isTW()) {//图文患者
                    PatentIntent.openPatientConsultActivity();
                }
            }
        } else if ("1005".equals(cdMsgBizCa)) {//钱包消息
            AppUtils.mobclickAgent("hmtc_ysapp_26002");
            //1005004、1005001：跳转账户明细
            if ("1005004".equals(aloneMsgVo.getCdMsg()) || "1005001".equals(aloneMsgVo.getCdMsg())) {
                MeIntent.openAccountDetailActivity();
            }
        } else if ("1002".equals(cdMsgBizCa)) {//系统消息
            AppUtils.mobclickAgent("hmtc_ysapp_26004");
        } else if ("1009001".equals(aloneMsgVo.getCdMsg())) {

            PatentIntent.openPatientDetailsActivity(aloneMsgVo.getIdBiz());
        }  else if ("1013".equals(cdMsgBizCa)) {//继发性高血压消息
            String cdMsg=aloneMsgVo.getCdMsg();
            if(TextUtils.equals(cdMsg,"101301")){//初筛表
                // The stored employee id is passed as the openId, with an empty string when none
                // is stored.
                String openId=SharedPreferenceUtils.getString(Globe.SP_ID_EMP,"");
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenUrl(),"继发性高血压初筛表",
                        openId,aloneMsgVo.getIdBiz());
            }else if(TextUtils.equals(cdMsg,"101303")){//初筛报告
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(),"继发性高血压初筛报告",aloneMsgVo.getIdBiz());
            }
        }
        else {
            // Reached for any category and message code combination that matches no branch above.
            showToast("无语我也不知道跳哪里");
        }
    }
}
