/*
 * Shows a sample upload image with a matching page title and a requirement text. The choice comes
 * from the typeId and claim values injected from the launching intent. The screen has no listeners
 * and does not respond to taps.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.prescribe.R;

/**
 * 描述：上传实例
 */
public class AuthUploadDemoActivity extends BaseActivity {

    private ImageView ivDemo;
    @Autowired
    int typeId;
    @Autowired
    int claim;
    private TextView tvClaim;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_auth_upload_demo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivDemo = findViewById(R.id.iv_demo);
        tvClaim = findViewById(R.id.tv_claim);
    }

    @Override
    public void loadData() {
        // A claim of 0, 1 or 2 selects the general, head or sign requirement string. Any other
        // value leaves tvClaim with its layout text.
        if (claim == 0) {
            tvClaim.setText(getString(R.string.gxy_jzgx_claim));
        } else if (claim == 1) {
            tvClaim.setText(getString(R.string.gxy_jzgx_claim_head));
        } else if (claim == 2) {
            tvClaim.setText(getString(R.string.gxy_jzgx_claim_sign));
        }
        // typeId values 0 to 5 each set a title and image from the same pair of resources.
        // Example: 3 selects the idcard title and the idcard sample image. A value outside 0 to 5
        // sets neither, leaving the layout's image and the default title.
        if (typeId == 0) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_pra));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_pra);
        } else if (typeId == 1) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_qua));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_qua);
        } else if (typeId == 2) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_title));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_title);
        } else if (typeId == 3) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_idcard));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_idcard);
        } else if (typeId == 4) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_sign));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_sign);
        } else if (typeId == 5) {
            setPageTitle(getString(R.string.gxy_jzgx_upload_demo_head));
            ivDemo.setImageResource(R.drawable.gxy_jzgx_ic_upload_demo_head);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
