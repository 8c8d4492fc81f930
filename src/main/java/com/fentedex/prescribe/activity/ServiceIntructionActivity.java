/*
 * Static service-instruction page: it binds four title labels, bolds the first three and sets the
 * page title. Under the net-lessee configuration it also swaps the placeholder platform name in
 * the fourth label's text for a clinic name. No listeners or clicks are handled.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.prescribe.R;

/**
 * Description: 服务说明
 */
public class ServiceIntructionActivity extends BaseActivity {

    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvTitle4;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_introduction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        tvTitle1 = findViewById(R.id.tv_title1);
        tvTitle2 = findViewById(R.id.tv_title2);
        tvTitle3 = findViewById(R.id.tv_title3);
        tvTitle4 = findViewById(R.id.tv_title4);
        // String.replace swaps every occurrence of the placeholder; text that lacks it is left
        // unchanged.
        if (ProjectConfig.isNetLessee()) {
            String content = tvTitle4.getText().toString();
            String hospitalName = "示范诊所";
            content = content.replace("某某平台", hospitalName);
            tvTitle4.setText(content);
        }


    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_service_instruction));
        TextViewUtils.setTextViewBold(tvTitle1, tvTitle2, tvTitle3);
    }

    @Override
    public void onClick(View v) {

    }
}
