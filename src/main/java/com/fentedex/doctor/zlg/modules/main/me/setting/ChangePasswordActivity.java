/*
 * Checks the change-password form on the device and sends it only when every check passes. onClick
 * checks in order that the old password is present, that the new one is 6 to 16 characters, and
 * that the repeat matches; the first check that fails shows its toast and nothing is sent. Both
 * passwords go out only as their MD5Util.getThreeMD5 values. Success toasts and closes the screen;
 * failure shows the server's message and keeps the form.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the login password: the old one, then the new one twice (6 to 16 characters).
 */
public class ChangePasswordActivity extends BaseAppCompatActivity {
    private EditText etOldPassword;
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_password);
        setShownTitle("修改登录密码");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.bt_commit).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.bt_commit) {
            return;
        }
        // Inputs are trimmed, so leading or trailing spaces neither count toward the length nor
        // reach the server.
        String oldPassword = etOldPassword.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (oldPassword.isEmpty()) {
            DisplayUtil.showToast("请输入原密码");
        } else if (password.length() < 6 || password.length() > 16) {
            DisplayUtil.showToast("请输入6-16位新密码");
        } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            DisplayUtil.showToast("两次输入的新密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            // The keys are password for the old value and newPwd for the new one, each sent in
            // hashed form.
            map.put("password", MD5Util.getThreeMD5(oldPassword));
            map.put("newPwd", MD5Util.getThreeMD5(password));
            // Sent with postCloud, unlike the feedback screen's post, and the callback decides
            // whether the screen closes.
            new OkHttpUtil(mContext, ConstantURLs.UPDATE_PASSWORD, map, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject result) {
                    DisplayUtil.showToast("修改密码成功");
                    finish();
                }

                @Override
                public void onLoadFailure(String errMsg) {
                    DisplayUtil.showToast(errMsg);
                }
            }).postCloud();
        }
    }
}
