/*
 * Lets a doctor follow three requirements for a certificate: an avatar photo review, a VIP
 * verification and a group join. Once all three have passed, the doctor can claim it. Profile text
 * comes from shared preferences. The requirement states are fetched from the server on create and
 * again on every restart, then turned into button labels, styles and tick images by showViewData,
 * and cached in certifyState for the click handlers. Claiming chains two requests:
 * getQrCodeFromServe fetches a QR code, and generateCertificate exchanges it for a certificate
 * URL; on success this screen finishes and DocCertifyActivity opens with that URL.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CertifyState;
import com.fentedex.doctor.zlg.modules.main.home.group.DocTeamMtaActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.GoAddGroupHelper;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.CertificationStatusActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UpdateCertifyAvatorActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoShowPop;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DocCertifyApplyActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDepartments)
    AppCompatTextView tvDepartments;
    @BindView(R.id.btnExample)
    AppCompatButton btnExample;
    @BindView(R.id.tvHospital)
    AppCompatTextView tvHospital;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.btnAvator)
    AppCompatButton btnAvator;
    @BindView(R.id.btnVip)
    AppCompatButton btnVip;
    @BindView(R.id.btnGroup)
    AppCompatButton btnGroup;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ivImgAvator)
    AppCompatImageView ivImgAvator;
    @BindView(R.id.ivImgVip)
    AppCompatImageView ivImgVip;
    @BindView(R.id.ivImgGroup)
    AppCompatImageView ivImgGroup;
    private PhotoShowPop photoShowPop;
    /**
     * Holds the last state passed to showViewData. It is null until the first fetch that returns
     * non-empty data, and every click handler that reads it checks for null first.
     */
    private CertifyState certifyState;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doc_certify_apply);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("医联体证书申请");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);

        // The profile lines come from stored preference values, not from the state request, so
        // they show while the request is still running.
        tvName.setText(sharedPreferencesUtil.getValue("name", String.class));
        tvTitle.setText(sharedPreferencesUtil.getValue("title", String.class));
        tvDepartments.setText(sharedPreferencesUtil.getValue("department", String.class));
        tvHospital.setText(sharedPreferencesUtil.getValue("hospital", String.class));
        getCertifyState();
    }

    /**
     * Fetches again whenever the activity returns from being stopped, for example after the
     * upload, verification or group screens opened from here, so the buttons show any change made
     * there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        getCertifyState();

    }

    /**
     * Sends the state request with no parameters. Only a non-empty "data" string is parsed and
     * rendered, so an empty response leaves the screen and the cached state as they were; a
     * request failure only shows a toast.
     */
    private void getCertifyState() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_CERTIFY_STATE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                String data = result.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    // This local shadows the field; showViewData is what stores it in the field.
                    CertifyState certifyState = GsonUtil.getGson().fromJson(data, CertifyState.class);
                    showViewData(certifyState);
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * Resets the three tick images, then maps each status string to a label and style and counts
     * the passed ones. Passed is "2" for all three. The first-step code is "-1" for the photo but
     * "0" for the other two, and the not-passed code is "9" for the photo but "3" for the other
     * two. Any other value leaves that button's label and style unchanged.
     */
    private void showViewData(CertifyState certifyState) {
        this.certifyState = certifyState;
        // A null state still replaces the cached one but changes no view.
        if (this.certifyState != null) {
            int passCount = 0;
            // 头像
            String imgFlag = this.certifyState.getImgFlag();
            // The reset matters on a refresh: without it, a requirement that is no longer passed
            // would keep its ticked image.
            ivImgAvator.setImageResource(R.drawable.bg_certify_check_avator_no);
            ivImgVip.setImageResource(R.drawable.bg_certify_check_vip_no);
            ivImgGroup.setImageResource(R.drawable.bg_certify_check_group_no);
            if (TextUtils.equals("-1", imgFlag)) {
                setBtnData(btnAvator, "去上传", false);
            } else if (TextUtils.equals("1", imgFlag)) {
                setBtnData(btnAvator, "审核中", false);
            } else if (TextUtils.equals("2", imgFlag)) {
                setBtnData(btnAvator, "已通过，更新证件照", true);
                passCount++;
                ivImgAvator.setImageResource(R.drawable.bg_certify_check_avator);
            } else if (TextUtils.equals("9", imgFlag)) {
                setBtnData(btnAvator, "未通过，重新上传", false);
            }
            // 医联体VIP用户
            String fgIdtstatus = this.certifyState.getFgIdtstatus();
            if (TextUtils.equals("0", fgIdtstatus)) {
                setBtnData(btnVip, "去认证", false);
            } else if (TextUtils.equals("1", fgIdtstatus)) {
                setBtnData(btnVip, "审核中", false);
            } else if (TextUtils.equals("2", fgIdtstatus)) {
                setBtnData(btnVip, "已通过", true);
                passCount++;
                ivImgVip.setImageResource(R.drawable.bg_certify_check_vip);
            } else if (TextUtils.equals("3", fgIdtstatus)) {
                setBtnData(btnVip, "未通过，重新认证", false);
            }
            // 加入群组状态
            String groupStatus = this.certifyState.getGroupStatus();
            if (TextUtils.equals("0", groupStatus)) {
                setBtnData(btnGroup, "去加入", false);
            } else if (TextUtils.equals("1", groupStatus)) {
                setBtnData(btnGroup, "待审核", false);
            } else if (TextUtils.equals("2", groupStatus)) {
                setBtnData(btnGroup, "已加入", true);
                passCount++;
                ivImgGroup.setImageResource(R.drawable.bg_certify_check_group);
            } else if (TextUtils.equals("3", groupStatus)) {
                setBtnData(btnGroup, "未通过，重新加入", false);
            }
            // Claiming is allowed only when all three have passed. For example, photo "2", VIP "2"
            // and group "1" give passCount 2, so the button stays disabled.
            btnSubmit.setEnabled((passCount == 3) ? true : false);
        }
    }

    /**
     * Passed states get one background and text colour, and every other state gets the other pair,
     * so the styling depends only on isPassed and not on the label.
     */
    private void setBtnData(AppCompatButton btn, String text, boolean isPassed) {
        btn.setText(text);
        if (isPassed) {
            btn.setBackgroundResource(R.drawable.shape_bg_f2f9ff_corners_8pt);
            btn.setTextColor(Color.parseColor("#4a8ef4"));
        } else {
            btn.setBackgroundResource(R.drawable.shape_bg_fff5ef_corners_8pt);
            btn.setTextColor(Color.parseColor("#f55900"));
        }
    }

    /**
     * First step of a claim: it posts for a QR code and, only when status is 1, passes the
     * "QRcode" field of the "success" object to generateCertificate. Any other status, or a
     * failure, ends the claim without a message.
     */
    private void getQrCodeFromServe() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtil helper = new OkHttpUtil(this, ConstantURLs.GET_QR_CODE, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    JSONObject success = result.optJSONObject("success");
                    String qrCode = success.optString("QRcode");
                    generateCertificate(qrCode);
                }
            }

            @Override
            public void onLoadFailure(String message) {

            }
        });
        helper.post();
    }

    /**
     * Second step of a claim: it sends the QR code and, when the response's "data" object has code
     * 1, treats its "url" field as the certificate address.
     */
    private void generateCertificate(String qrCode) {
        Map<String, String> map = new HashMap<>();
        map.put("qrCode", qrCode);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GENERATE_CERTIFICATE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null && 1 == data.optInt("code")) {
                    // Finishing before opening the certificate screen takes this screen off the
                    // back stack, so going back from the certificate does not return here.
                    finish();
                    // The extra key "certificate" must match the key DocCertifyActivity reads in
                    // processLogic.
                    startActivity(new Intent(mContext, DocCertifyActivity.class).putExtra("certificate", data.optString("url")));
                    DisplayUtil.showToast("已成功领取");
                } else {
                    DisplayUtil.showToast("领取失败");
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btnExample, R.id.llPhone, R.id.btnAvator, R.id.btnVip, R.id.btnGroup, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnExample:
                // The same popup is created lazily and reused, here showing a bundled example
                // image instead of a URL.
                if (photoShowPop == null) {
                    photoShowPop = new PhotoShowPop(this);
                }
                photoShowPop.setImageResource(R.drawable.bg_certify_example);
                photoShowPop.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                break;
            // 拨打客服电话
            case R.id.llPhone:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in. The catches
                    // cover a device with no app for it and a refused permission.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:4000000000"));
                    startActivity(intentPhone);
                } catch (ActivityNotFoundException anfe) {
                    DisplayUtil.showToast("该设备不支持拨打电话");
                } catch (SecurityException se) {
                    DisplayUtil.showToast("没有拨打电话的权限");
                }
                break;
            case R.id.btnAvator:
                // 状态尚未加载时不跳转
                if (certifyState == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, UpdateCertifyAvatorActivity.class);
                intent.putExtra("headPath", certifyState.getImgDoctor());
                intent.putExtra("imgFlag", certifyState.getImgFlag());
                startActivity(intent);
                break;
            case R.id.btnVip:
                // Codes "0" and "3" both open the verification form and "1" opens the status
                // screen; "2" or any other code does nothing.
                if (certifyState != null && TextUtils.equals("0", certifyState.getFgIdtstatus())) {
                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                }
                if (certifyState != null && TextUtils.equals("1", certifyState.getFgIdtstatus())) {
                    startActivity(new Intent(mContext, CertificationStatusActivity.class));
                }
                if (certifyState != null && TextUtils.equals("3", certifyState.getFgIdtstatus())) {
                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                }
                break;
            case R.id.btnGroup:
                // Any state other than a confirmed join, including a state not yet loaded, goes to
                // the join flow; only "2" opens the group screen.
                if (certifyState == null || !TextUtils.equals("2", certifyState.getGroupStatus())) {
                    GoAddGroupHelper.goAddGroup2(mContext);
                } else {
                    // The group details come from shared preferences, not from certifyState.
                    String idGroup = sharedPreferencesUtil.getValue("idGroup", String.class);
                    String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                    String idItem = sharedPreferencesUtil.getValue("idItem", String.class);
                    String nmPi = sharedPreferencesUtil.getValue("nmPi", String.class);
                    String nmGroup = sharedPreferencesUtil.getValue("nmGroup", String.class);
                    String docRole = sharedPreferencesUtil.getValue("docRole", String.class);
                    String typeGroup = sharedPreferencesUtil.getValue("typeGroup", String.class);
                    String nmOrgPi = sharedPreferencesUtil.getValue("nmOrgPi", String.class);

                    // A missing or empty group name falls back to the stored hospital name.
                    if (nmGroup == null || "".equals(nmGroup)) {
                        nmGroup = sharedPreferencesUtil.getValue("hospital", String.class);
                    }

                    // pageType is 1 when the stored docRole is "1", and 0 for any other or missing
                    // role.
                    startActivity(new Intent(mContext, DocTeamMtaActivity.class)
                            .putExtra("pageType", "1".equals(docRole) ? 1 : 0)
                            .putExtra("idDoctor", "-1")
                            .putExtra("idGroup", idGroup)
                            .putExtra("idItem", idItem)
                            .putExtra("nmPi", nmPi)
                            .putExtra("typeGroup", typeGroup)
                            .putExtra("nmGroup", nmGroup)
                            .putExtra("nmOrgPi", nmOrgPi));
                }
                break;
            case R.id.btnSubmit:
                // Reachable only after showViewData has counted three passes and enabled the
                // button.
                getQrCodeFromServe();
                break;
        }
    }
}
