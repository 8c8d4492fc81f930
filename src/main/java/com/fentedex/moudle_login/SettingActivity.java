/*
 * Settings screen that sends taps on its rows to other screens, a web page or a phone call, saves
 * a recommendation toggle, checks for app updates and runs a confirmed logout. setListener relies
 * on the views found in initView, and onClick's update check and logout use the presenters created
 * in loadData. Logout goes from the confirmation dialog to logout(), which shows progress and
 * calls the presenter; the presenter answers through logoutResult or logoutError, and both dismiss
 * the progress. onDestroy detaches both presenters from this view.
 */
package com.fentedex.moudle_login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.update.presenter.UpdatePresenter;
import com.fentedex.common.http.update.view.IUpdateView;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.moudle_login.presenter.LogoutPresenter;
import com.fentedex.moudle_login.view.ILogoutView;

/**
 * 类说明：设置
 */
public class SettingActivity extends BaseActivity implements ILogoutView, IUpdateView {
    private RelativeLayout replacePhone;
    private RelativeLayout rlFixPwd;
    private RelativeLayout rlAbout;
    private RelativeLayout rlLogout;
    private RelativeLayout rlHotService, rlClause, rlCheck;
    private Button btnLogout;
    private TextView tvVerTip, tvVerName;
    /**
     * Built on the first tap of the logout button and reused on later taps.
     */
    private CustomDialog loginOutDialog;
    private Switch recommentSwitch;
    private LogoutPresenter logoutPresenter;
    private UpdatePresenter updatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        replacePhone = (RelativeLayout) findViewById(R.id.rl_replace_phone);
        rlFixPwd = (RelativeLayout) findViewById(R.id.rl_fix_pwd);
        rlAbout = (RelativeLayout) findViewById(R.id.rl_about);
        rlLogout = (RelativeLayout) findViewById(R.id.rl_logout);
        rlClause = (RelativeLayout) findViewById(R.id.rl_clause1);
        rlHotService = (RelativeLayout) findViewById(R.id.rl_hot_service);
        btnLogout = (Button) findViewById(R.id.btn_loginout);
        rlCheck = (RelativeLayout) findViewById(R.id.rl_check);
        tvVerTip = (TextView) findViewById(R.id.tv_ver_tip);
        tvVerName = (TextView) findViewById(R.id.tv_ver_name);

        recommentSwitch = (Switch) findViewById(R.id.sw_recommend);
        // Reads the stored "recommend" value, which is true when nothing has been saved yet.
        recommentSwitch.setChecked(SharedPreferenceUtils.getBoolean("recommend", true));
        // A click listener rather than a checked-change listener, so the setChecked call above
        // does not write the value back at startup.
        recommentSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the switch has already toggled, so isChecked holds the
                // new state that gets saved.
                SharedPreferenceUtils.putBoolean("recommend", recommentSwitch.isChecked());
            }
        });
    }

    @Override
    public void setListener() {
        // Every view sends its clicks to onClick below, which tells them apart by view id.
        replacePhone.setOnClickListener(this);
        rlFixPwd.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlClause.setOnClickListener(this);
        rlHotService.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_setting));
        logoutPresenter = new LogoutPresenter(this);
        updatePresenter = new UpdatePresenter(this, this);
        // Checks for an update when the page loads. updateTip is this screen's callback for the
        // result.
        updatePresenter.checkUpdate(true, true, false);
    }


    @Override
    public void onClick(View v) {
        // Ignores any tap for which isFastClick returns true, before any branch runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_replace_phone) {//更换手机号
            LoginIntent.openReplacePhoneActivity();

        } else if (id == R.id.rl_fix_pwd) {//修改密码
            LoginIntent.openModifyPasswordActivity();

        } else if (id == R.id.rl_about) {//关于
            LoginIntent.openAboutActivity();

        } else if (id == R.id.rl_logout) {//注销账号
            LoginIntent.openLogOutActivity();

        } else if (id == R.id.rl_clause1) {//服务协议
            // Opens the web page whose URL getProtoUrl returns for the code "A004".
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A004"), getString(R.string.gxy_jzgx_protection_clause1));

        } else if (id == R.id.btn_loginout) {//退出
            if (loginOutDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                loginOutDialog = builder.titleDoubleBtn(getString(R.string.gxy_jzgx_tip), getString(R.string.gxy_jzgx_confirm_logout));
                // The positive button closes the confirmation first and then starts the logout.
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOutDialog.disMiss();
                        logout();
                    }
                });
            }
            // Keeps a second tap from showing the dialog again while it is already visible.
            if (!loginOutDialog.isShowing()) {
                loginOutDialog.show();
            }

        } else if (id == R.id.rl_hot_service) {//热线电话
            CallPhoneUtils.callServicePhone(this);

        } else if (id == R.id.rl_check) {//检查更新
            // Manual update check, called with different flags from the check in loadData.
            updatePresenter.checkUpdate(true, false, true);
        }
    }

    /**
     * The progress dialog shown here stays until logoutResult or logoutError dismisses it.
     */
    private void logout() {
        showDialog();
        logoutPresenter.logout(mContext);
    }

    @Override
    public void logoutResult() {
        dismissDialog();
        // Clears cached data and app login state before closing screens. The login screen opens
        // only after finishAllActivity, so that call does not close it.
        AppUtils.clearCacheApp(this);
        AppUtils.logoutApp(false);
        ActivityUtils.finishAllActivity();
        LoginIntent.openLoginActivity();

    }

    @Override
    public void logoutError() {
        dismissDialog();
    }

    @Override
    public void updateTip(boolean isUpdate, String newestVer) {
        // When isUpdate is false nothing changes, and both labels keep their layout visibility.
        if (isUpdate) {
            tvVerTip.setVisibility(View.VISIBLE);
            tvVerName.setVisibility(View.VISIBLE);
            tvVerName.setText(String.format(getString(R.string.gxy_jzgx_newest), newestVer));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters exist only after loadData, so each is null-checked before it is detached.
        if (logoutPresenter != null) {
            logoutPresenter.onDetachedView();
        }
        if (updatePresenter != null) {
            updatePresenter.onDetachedView();
        }
    }

}
