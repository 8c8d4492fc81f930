/*
 * Lets a doctor apply to open a network hospital service. Agreeing hides the agreement card,
 * rejecting closes the screen, and the agreement link opens the full text in
 * NetHosAgreementActivity. The open button posts an application. Only a successful reply moves on
 * to CloudConsultingRoomStatusActivity with status "1", and this screen closes so back does not
 * return to it.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.NetHosStatus;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通网络医院服务
 */
public class CloudConsultingRoomServiceActivity extends BaseAppCompatActivity {

    /**
     * The five fields are filled by CloudConsultingRoomServiceActivity_ViewBinding. The four
     * clickable controls also get their click listeners there, each forwarding to onViewClicked.
     */
    @BindView(R.id.btnOpen)
    AppCompatButton btnOpen;
    @BindView(R.id.tvAgreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.btnReject)
    AppCompatButton btnReject;
    @BindView(R.id.btnAgree)
    AppCompatButton btnAgree;
    @BindView(R.id.cvAgreement)
    CardView cvAgreement;

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cloud_consulting_room_service);
        setAllowFullScreen(true);
    }

    /**
     * One handler serves four views, and the case is chosen by view id, so a new clickable id must
     * appear both in this annotation and in the switch.
     */
    @OnClick({R.id.btnAgree, R.id.btnOpen, R.id.btnReject, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                cvAgreement.setVisibility(View.GONE);
                break;
            case R.id.btnOpen:
                applyNetHos();
                break;
            case R.id.btnReject:
                finish();
                break;
            case R.id.tvAgreement:
                startActivity(new Intent(this, NetHosAgreementActivity.class));
                break;
        }
    }

    /**
     * Sends an empty parameter map to APPLY_NET_HOS. Only an errcode of 0 in "header" moves the
     * user on. Any other errcode, or a JSONException, leaves this screen as it is and shows a toast.
     */
    private void applyNetHos() {
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.APPLY_NET_HOS, new HashMap<String, String>(), true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJsonObject) {
                try {
                    // getJSONObject and getInt throw when "header" or "errcode" is missing or has
                    // the wrong type, and that lands in the catch below.
                    JSONObject header = responseJsonObject.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if (0 == errcode) {
                        // Status "1" makes the status screen show neither the pass nor the reject
                        // section. finish() removes this screen, so back leads past it.
                        startActivity(new Intent(mContext, CloudConsultingRoomStatusActivity.class).putExtra("NetHosStatus", new NetHosStatus("1")));
                        finish();
                    } else {
                        DisplayUtil.showToast(R.string.net_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                // A toast is shown for transport failures.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
}
