/*
 * Shows the signature seal image found at esignSealUrl. Tapping confirm finishes with
 * RESULT_CONFIRM_CODE, which DoctorEnjoinAnalysisActivity checks to carry on with signing; leaving
 * any other way sets no result here.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.prescribe.R;

public class ConfirmSignActivity extends BaseActivity {

    /**
     * DoctorEnjoinAnalysisActivity compares resultCode against this value, so both sides must keep
     * the same number.
     */
    public static int RESULT_CONFIRM_CODE = 1114116;

    @Autowired(name = "esignSealUrl")
    public String esignSealUrl;

    private ImageView iv_sing;
    private TextView tv_confirm;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_confirm_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_sing = findViewById(R.id.iv_sing);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        // The image loads during initView, so esignSealUrl must already be injected by the time
        // the view is set up.
        GlideUtils.simpleLoadImageUrl(this,esignSealUrl,iv_sing);
    }

    @Override
    public void loadData() {
        setPageTitle("确认签名");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            setResult(RESULT_CONFIRM_CODE);
            finish();
        }
    }
}
