/*
 * Shows the cached name, phone and certification status, then refreshes the status from the server
 * each time the fragment resumes. The response updates the shared state in AuthenticationUtils,
 * and showAuthStatus reads that state again. The same state also decides where the certification
 * row leads in onClick. Because the refresh is in onResume, changes made on the screens this
 * fragment opens appear when the user comes back.
 */
package com.fentedex.moudle_me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.jzgx.router.router.ModuleRouter;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的: the doctor's name and phone, and the way to the profile, identity, certification (its state,
 * 医师+V's once that is asked for), the wallet, the quick-reply templates and the settings.
 */
@Route(path = "/module_me/profile/MeFragment")
public class MeFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAuthStatus;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_me;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tv_me_name);
        tvPhone = findViewById(R.id.tv_me_phone);
        tvAuthStatus = findViewById(R.id.tv_me_auth_status);
    }

    @Override
    public void setListener() {
        // All six rows share one listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.rl_me_info, R.id.rl_me_role, R.id.rl_me_auth, R.id.rl_me_account,
                R.id.rl_me_template, R.id.rl_me_setting}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Left empty because all loading happens in onResume, which also runs after returning from
     * another screen.
     */
    @Override
    public void loadData() {
    }

    /**
     * Name and certification come back changed from the screens this one opens; the state of the
     * latest certification (01 physician, 02 医师+V) is asked again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cached values appear at once, before any network reply.
        tvName.setText(SharedPreferenceUtils.getString(Globe.SP_NMACCOUNT, ""));
        tvPhone.setText(SharedPreferenceUtils.getPhoneNum());
        // Drawn first from the cached state; it is drawn again below if the server answers with an
        // audit.
        showAuthStatus();
        Map<String, String> map = new HashMap<>();
        // The tag picks the audit section that the response returns as getAudit0102VO.
        map.put("tag", "audit0102VO");
        map.put("idAccount", SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, ""));
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.getMeApiService().queryAuditDetail(map), new HttpReqCallback<UserInfoDetailEntity>() {
            @Override
            public void onSuccess(UserInfoDetailEntity entity) {
                // A null entity or a missing audit leaves both the state and the screen unchanged.
                UserInfoDetailEntity.Audit0102VOBean audit = entity == null ? null : entity.getAudit0102VO();
                if (audit != null) {
                    // Only "02" updates the 医师+V state; any other value, including null, updates
                    // the physician state.
                    if ("02".equals(audit.getCdProcess())) {
                        AuthenticationUtils.updateVerfiyAuth(audit.getFgAdt());
                    } else {
                        AuthenticationUtils.updatePhysicianAuth(audit.getFgAdt());
                    }
                    // The reply can arrive after the fragment is detached, so the views are
                    // touched only while it is still added.
                    if (isAdded()) {
                        showAuthStatus();
                    }
                }
            }

            // Failures are ignored, so the status drawn from the cached state stays on screen.
            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isOnComplete) {
            }
        });
    }

    private void showAuthStatus() {
        // 医师+V states are checked first and win. For example, a completed physician certification
        // combined with a 医师+V in review shows me_auth_v_ing.
        if (AuthenticationUtils.isVerfiyAuthing()) {
            tvAuthStatus.setText(R.string.me_auth_v_ing);
        } else if (AuthenticationUtils.isVerfiyAuthFail()) {
            tvAuthStatus.setText(R.string.me_auth_v_fail);
        } else if (AuthenticationUtils.isVerfiyAuthSuccess()) {
            tvAuthStatus.setText(R.string.me_auth_v_done);
        } else if (AuthenticationUtils.physicianAuthCompleteResult()) {
            tvAuthStatus.setText(R.string.me_auth_done);
        } else if (AuthenticationUtils.isPhysicianAuthing()) {
            tvAuthStatus.setText(R.string.me_auth_ing);
        } else if (AuthenticationUtils.isPhysicianAuthFail()) {
            tvAuthStatus.setText(R.string.me_auth_fail);
        } else {
            tvAuthStatus.setText(R.string.me_auth_none);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped.
        if (OneClickUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.rl_me_info) {
            MeIntent.openUserInfoActivity("", "");
        } else if (id == R.id.rl_me_role) {
            // The role screen is opened by route path rather than through a MeIntent helper.
            ModuleRouter.newInstance("/role/UserInfoAct").navigation();
        } else if (id == R.id.rl_me_auth) {
            // In review or refused (医师+V first): the status and its reasons; else the certification form.
            if (AuthenticationUtils.isVerfiyAuthing() || AuthenticationUtils.isVerfiyAuthFail()) {
                // 1 means in review and 2 means refused; true marks the 医师+V status screen.
                MeIntent.openAuthStatusActivity(AuthenticationUtils.isVerfiyAuthing() ? 1 : 2, true);
            } else if (AuthenticationUtils.isPhysicianAuthing()) {
                MeIntent.openAuthStatusActivity(1, false);
            } else if (AuthenticationUtils.isPhysicianAuthFail()) {
                MeIntent.openAuthStatusActivity(2, false);
            } else {
                MeIntent.openAuthenticationActivity("", "");
            }
        } else if (id == R.id.rl_me_account) {
            MeIntent.openAccountActivity();
        } else if (id == R.id.rl_me_template) {
            MeIntent.openReplyTemplate(true);
        } else if (id == R.id.rl_me_setting) {
            LoginIntent.openSettingActivity();
        }
    }
}
