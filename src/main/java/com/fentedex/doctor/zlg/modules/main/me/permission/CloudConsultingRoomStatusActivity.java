/*
 * Shows the result of a network hospital application from a status object passed in the intent
 * under "NetHosStatus". Code "2" reveals the divider and the pass section. Code "9" reveals the
 * divider, the reject section and the rejection reason. Other codes, or a missing extra, leave the
 * layout as inflated. Reapplying returns to CloudConsultingRoomServiceActivity and closes this
 * screen.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;

/**
 * 网络医院审核状态
 */
public class CloudConsultingRoomStatusActivity extends BaseAppCompatActivity {

    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.btnReapply)
    AppCompatButton btnReapply;
    @BindView(R.id.llReject)
    LinearLayout llReject;
    @BindView(R.id.tvReject)
    AppCompatTextView tvReject;
    @BindView(R.id.llPass)
    LinearLayout llPass;
    private HomeInfo.ServiceStatus status;

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
        // The key must match the one CloudConsultingRoomServiceActivity uses when it starts this
        // screen.
        status = (HomeInfo.ServiceStatus) getIntent().getSerializableExtra("NetHosStatus");
        if (null == status) {
            return;
        }
        // "0" 与 "1" 不显示结果
        if (TextUtils.equals(status.getServiceStatus(), "0")) {

        }
        else if (TextUtils.equals(status.getServiceStatus(), "1")) {

        }
        // 已通过
        else if (TextUtils.equals(status.getServiceStatus(), "2")) {
            vLine.setVisibility(View.VISIBLE);
            llPass.setVisibility(View.VISIBLE);
        }
        // 已驳回
        else if (TextUtils.equals(status.getServiceStatus(), "9")) {
            vLine.setVisibility(View.VISIBLE);
            llReject.setVisibility(View.VISIBLE);
            // The reason text comes straight from the status object; setText with null leaves the
            // view empty.
            tvReject.setText(status.getVcRejReason());
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cloud_consulting_room_status);
        setRightTextVisibility(false);
        setShownTitle("开通云诊室");
    }

    @OnClick(R.id.btnReapply)
    public void onViewClicked() {
        // finish() keeps this screen off the back stack, so leaving the new application screen
        // returns to whatever came before.
        startActivity(new Intent(mContext, CloudConsultingRoomServiceActivity.class));
        finish();
    }

}
