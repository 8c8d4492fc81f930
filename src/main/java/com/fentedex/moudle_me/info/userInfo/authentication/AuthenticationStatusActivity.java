/*
 * Shows the result of a certification review: status 1 shows the in-progress layout, and any other
 * value shows the failure layout with a retry button. initView creates the presenter. For any
 * status other than 1, loadData asks it for the audit details of the account id stored in shared
 * preferences. The presenter then calls back setCdProcess, which chooses between physician and V
 * certification and redraws, and onRejReason, which fills the numbered reason list. Retry closes
 * this screen and opens the matching certification flow, and onDestroy detaches the presenter.
 */
package com.fentedex.moudle_me.info.userInfo.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.userInfo.adapter.AuthenticationFailAdapter;
import com.fentedex.moudle_me.info.userInfo.authentication.fragment.AuthenticationPresenter;
import com.fentedex.moudle_me.info.userInfo.authentication.fragment.IAuthenticationView;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;

import java.util.List;

public class AuthenticationStatusActivity extends BaseActivity implements IAuthenticationView {
    int status; // 1认证中 2认证不通过
    /**
     * Chooses the V variant images; it is set from the intent extra and overwritten by
     * setCdProcess.
     */
    boolean is_V;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_status;
    }

    private TextView tv_tel;
    private Button but_retry;
    private AuthenticationPresenter authenticationPresenter;
    private TextView tv_cause;

    private RecyclerView recycler_view;
    private AuthenticationFailAdapter authenticationFailAdapter;
    /**
     * Stays null until setCdProcess runs; onClick treats any value other than "01", including
     * null, as the V flow.
     */
    private String cdProcess;
    private TextView tv_status_hint;
    private ImageView iv_result_bg;
    private TextView tv_result_desc;
    private LinearLayout ll_fail;

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("审核状态");
        v_line.setVisibility(View.GONE);
        authenticationPresenter = new AuthenticationPresenter(this, this, false);
        iv_result_bg = (ImageView) findViewById(R.id.iv_result_bg);
        tv_result_desc = (TextView) findViewById(R.id.tv_result_desc);
        tv_status_hint = (TextView) findViewById(R.id.tv_status_hint);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        but_retry = (Button) findViewById(R.id.but_retry);
        tv_cause = (TextView) findViewById(R.id.tv_cause);

        // Runs after every view above is found, because it changes their visibility and images.
        updateStatus();

        RecyclerViewUtils.initLinearNotLineV(mContext, recycler_view);
        // Starts empty and is filled by onRejReason.
        recycler_view.setAdapter(authenticationFailAdapter = new AuthenticationFailAdapter());
        // With no stored phone, only the label is shown.
        tv_tel.setText("客服热线：" + SharedPreferenceUtils.getString("service_phone", ""));
    }

    private void updateStatus() {
        if (status == 1) {//1认证中 2认证不通过
            tv_status_hint.setVisibility(View.VISIBLE);
            ll_fail.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, and disabling it also blocks taps.
            but_retry.setVisibility(View.INVISIBLE);
            but_retry.setEnabled(false);

            if (is_V) {
                iv_result_bg.setImageResource(R.drawable.ic_auth_status_v_ing);
            } else {
                iv_result_bg.setImageResource(R.drawable.ic_auth_status_ing);
            }
            tv_result_desc.setText("认证中");
        } else {//认证失败
            tv_status_hint.setVisibility(View.GONE);
            ll_fail.setVisibility(View.VISIBLE);
            but_retry.setVisibility(View.VISIBLE);
            but_retry.setEnabled(true);

            if (is_V) {
                iv_result_bg.setImageResource(R.drawable.ic_auth_status_v_fail);
            } else {
                iv_result_bg.setImageResource(R.drawable.ic_auth_status_fail);
            }
            tv_result_desc.setText("认证失败");
        }
    }

    @Override
    public void setPrePathList(List<AuthenticationCertificationView.ServiceImgBean> imgBeanList, boolean is_request) {

    }

    @Override
    public void setQuaPathList(List<AuthenticationCertificationView.ServiceImgBean> imgBeanList, boolean is_request) {

    }

    @Override
    public void setTitlePathList(List<AuthenticationCertificationView.ServiceImgBean> imgBeanList, boolean is_request) {

    }

    @Override
    public void setIdCertNegPath(List<String> negJson, String msg, boolean is_request) {

    }

    @Override
    public void setIdCertPosPath(List<String> posJson, String msg, boolean is_request) {

    }

    @Override
    public void setIdCert(String idCert) {

    }

    @Override
    public void setListener() {
        tv_tel.setOnClickListener(this);
        but_retry.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Only the failure layout shows reasons, so details are requested only when status is not
        // 1.
        if (status != 1) {
            String idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
            authenticationPresenter.queryAuditDetail(idAccount);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated fast taps return here before either action runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.tv_tel) {
            CallPhoneUtils.callServicePhone(this);
        } else if (id == R.id.but_retry) { //重新认证
            // This screen is finished before the next one opens, so going back does not return to
            // it.
            finish();
            if ("01".equals(cdProcess)) {
                AppUtils.mobclickAgent("hmtc_ysapp_50004"); //重新认证--医师认证
                // Opens physician certification with an empty hospital code and name.
                MeIntent.openAuthenticationActivity("", "");
            } else {
                AppUtils.mobclickAgent("hmtc_ysapp_50007"); //重新认证--V认证
                MeIntent.openAuthenticationVActivity();
            }
        }
    }

    @Override
    public void setCdProcess(String cdProcess) {
        // A null or empty value becomes "01", so retry opens physician certification.
        this.cdProcess = TextUtils.isEmpty(cdProcess) ? "01" : cdProcess;
        // Uses the raw argument: null gives cdProcess "01" and is_V false, while "02" gives the V
        // images.
        this.is_V = "02".equals(cdProcess);
        updateStatus();
    }

    @Override
    public void showDelayCloseLoading() {
        showDelayCloseDialog();
    }

    @Override
    public void dismissDelayCloseLoading() {
        dismissDelayCloseDialog();
    }

    @Override
    public void onRejReason(List<String> rejReasonList) {
        // The count label changes only for a non-empty list; an empty list keeps the label as it
        // was and clears the adapter.
        if (rejReasonList.size() > 0) {
            tv_cause.setText("失败原因(" + rejReasonList.size() + "条)：");
        }
        authenticationFailAdapter.setNewData(rejReasonList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created only in initView, so it can be null here.
        if (authenticationPresenter != null) {
            authenticationPresenter.onDetachedView();
        }
    }
}
