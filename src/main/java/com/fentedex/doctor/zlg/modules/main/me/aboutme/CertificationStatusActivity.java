/*
 * Shows the user's certification review state, read from shared preferences as an integer, and
 * lets a rejected user start authentication again. processLogic picks the title, status image and
 * which of the two panels is visible: statuses 1 and 3 show the in-review panel, and statuses 8
 * and 9 show the failure panel and then fetch the rejection reason. That reason arrives
 * asynchronously and is written into tvFailureInfo. The status is kept in a field so that the
 * re-auth button's click handler can choose which authentication screen to open.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.RefuseInfo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("all")
public class CertificationStatusActivity extends BaseAppCompatActivity {

    /**
     * Set by processLogic and read later by the re-auth click handler; it holds 0 until
     * processLogic has assigned it.
     */
    private int idStatus;
    @BindView(R.id.ivStatusImg)
    ImageView ivStatusImg;
    @BindView(R.id.llInCertification)
    LinearLayout llInCertification;
    @BindView(R.id.llCertificationFailure)
    LinearLayout llCertificationFailure;
    @BindView(R.id.tvServiceTel)
    TextView tvServiceTel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnReAuth)
    Button btnReAuth;
    @BindView(R.id.tvFailureInfo)
    TextView tvFailureInfo;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_certification_status);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("审核状态");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Status 8 (shown with the vip failure image) opens the vip authentication screen and
        // status 9 opens the regular one. Any other status opens nothing and only closes this
        // screen.
        btnReAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新去认证
                if (idStatus == 8) {
                    startActivity(new Intent(mContext, UserAuthenticationVipActivity.class));
                } else if (idStatus == 9) {
                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                }
                // Finishes in every branch, so pressing back on the new screen does not return to
                // this stale status page.
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // A status other than 1, 3, 8 or 9 leaves the layout's default title, image and panel
        // visibility unchanged and makes no request.
        idStatus = sharedPreferencesUtil.getValue("idStatus", Integer.class);
        if (idStatus == 3) {
            tvTitle.setText("认证中");
            llInCertification.setVisibility(View.VISIBLE);
            llCertificationFailure.setVisibility(View.GONE);
            ivStatusImg.setImageResource(R.mipmap.ic_in_vip_certification);
        } else if (idStatus == 8) {
            tvTitle.setText("认证失败");
            llInCertification.setVisibility(View.GONE);
            llCertificationFailure.setVisibility(View.VISIBLE);
            ivStatusImg.setImageResource(R.mipmap.ic_certification_vip_failure);
            getRefuseInfo();
        } else if (idStatus == 1) {
            tvTitle.setText("认证中");
            llInCertification.setVisibility(View.VISIBLE);
            llCertificationFailure.setVisibility(View.GONE);
            ivStatusImg.setImageResource(R.mipmap.ic_in_certification);
        } else if (idStatus == 9) {
            //  审核失败
            tvTitle.setText("认证失败");
            llInCertification.setVisibility(View.GONE);
            llCertificationFailure.setVisibility(View.VISIBLE);
            ivStatusImg.setImageResource(R.mipmap.ic_certification_failure);
            getRefuseInfo();
        }
    }

    // 获取拒绝原因的信息
    private void getRefuseInfo() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map. Nothing is sent until getCloud is called below.
        OkHttpUtil httpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_AUDIT_REFUSE_INFO, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // An empty or missing data field leaves the failure text as the layout default.
                String data = jsonObject.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    RefuseInfo info = GsonUtil.getGson().fromJson(data, RefuseInfo.class);
                    if (info != null) {
                        String cdAdtfalreas = info.getCdAdtfalreas();
                        String refuseDes = info.getRefuseDes();
                        Map<String, String> dictAdtfalreas = info.getDictAdtfalreas();
                        // Without a reason code or a dictionary, nothing is shown, even when
                        // refuseDes has text.
                        if (!StrUtils.isEmpty(cdAdtfalreas) && dictAdtfalreas != null) {
                            // Looks up the display text by reason code. For example, code "3" in a
                            // map containing key "3" gives that entry, and a missing key gives
                            // null, which later shows nothing.
                            String dictText = dictAdtfalreas.get(cdAdtfalreas);
                            if (TextUtils.equals("99", cdAdtfalreas)) {
                                // 其他,就单独只显示拒绝描述
                                if (!StrUtils.isEmpty(refuseDes)) tvFailureInfo.setText(refuseDes);
                            } else {
                                // Other codes need a dictionary entry. The description is appended
                                // after a newline only when it is non-empty.
                                if (!StrUtils.isEmpty(dictText)) {
                                    // For example, a dictionary entry "A" with description "B"
                                    // shows "A", a newline, then "B". With an empty description it
                                    // shows just "A".
                                    tvFailureInfo.setText(StrUtils.isEmpty(refuseDes) ? dictText : dictText + "\n" + refuseDes);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoadFailure(String error_msg) {
                // A network failure only shows a toast, and the failure text keeps whatever it
                // showed before.
                DisplayUtil.showToast(com.fentedex.doctor.zlg.R.string.net_error);
            }
        });
        httpUtil.getCloud();
    }


}
