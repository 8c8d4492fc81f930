/*
 * Signature and CA settings page with five clickable entries, of which only the clear button acts:
 * it asks the presenter built in loadData to show its clearing dialog. Clicks pass a fast-click
 * filter first, and the presenter is detached in onDestroy. updateLayout, the view callback,
 * leaves the layout as it is.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.CaPresenter;
import com.fentedex.prescribe.view.ICaView;

/**
 * Description: 电子签名和CA配置
 */
public class SettingCaActivity extends BaseActivity implements ICaView {

    private RelativeLayout rlModifySign;
    private RelativeLayout rlPersonalSign;
    private RelativeLayout rlPersonalCert;
    private Button btnUpdate;
    private Button btnClear;

    /**
     * Created in loadData and null until then, which onClick and onDestroy both check.
     */
    private CaPresenter caPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_setting_ca;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rlModifySign = findViewById(R.id.rl_modify_sign);
        rlPersonalSign = findViewById(R.id.rl_personal_sign);
        rlPersonalCert = findViewById(R.id.rl_personal_cert);
        btnUpdate = findViewById(R.id.btn_update);
        btnClear = findViewById(R.id.btn_clear);
    }

    @Override
    public void setListener() {
        rlModifySign.setOnClickListener(this);
        rlPersonalSign.setOnClickListener(this);
        rlPersonalCert.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }


    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_signinfo));
        caPresenter = new CaPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before the id check, so a double tap on clear opens one
        // dialog.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        // 只有清除按钮有操作，其余入口点击无响应
        if (v.getId() == R.id.btn_clear) {
            if (caPresenter != null) {
                caPresenter.initClearDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the detach when the screen closes before loadData ran.
        if (caPresenter != null) {
            caPresenter.onDetachedView();
        }
    }
    
    @Override
    public void updateLayout(int status) {


    }
}
