package com.fentedex.moudle_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TimeUtils;

public class AboutActivity extends BaseActivity {

    private TextView tvCurrentVersion,tvServiceNum,tvAgreement,tvAgreement2,tvCopyRight;
    private ImageView iv_app;
    private TextView tvName;
    @Override
    public int getLayoutId() {
        return R.layout.login_activity_about;
    }

    @Override
    public void initView(Bundle bundle) {
        tvCurrentVersion=findViewById(R.id.tv_current_version);
        tvServiceNum=findViewById(R.id.tv_service_num);
        tvAgreement=findViewById(R.id.tv_agreement);
        tvAgreement2=findViewById(R.id.tv_agreement2);
        tvCopyRight=findViewById(R.id.tv_copyright);
        iv_app=findViewById(R.id.iv_app);
        tvName=findViewById(R.id.tv_name);
    }

    @Override
    public void setListener() {
        tvAgreement.setOnClickListener(this);
        tvAgreement2.setOnClickListener(this);
        String copyRight = ProjectConfig.getCopyRight(TimeUtils.getNowData("yyyy"));
        if (!TextUtils.isEmpty(copyRight)){
            tvCopyRight.setVisibility(View.VISIBLE);
            tvCopyRight.setText(copyRight);
        }
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_about_us));
        iv_app.setImageResource(ProjectConfig.getLesseeLogo());
        tvName.setText(ProjectConfig.getLesseeName());
        // Only the first agreement link takes its text from the lessee config. tvAgreement2 keeps
        // whatever text the layout gives it.
        tvAgreement.setText(ProjectConfig.getLesseeAgreement(false));
        tvCurrentVersion.setText(String.format(getString(R.string.gxy_jzgx_current_version), AppUtils.getVersionName()));
        // If no service phone has been saved, the empty default is inserted, so the label shows
        // the template with a blank number.
        String service_phone = SharedPreferenceUtils.getString("service_phone", "");
        tvServiceNum.setText(String.format(getString(R.string.gxy_jzgx_service_num),service_phone));
    }
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so a second web view page is not pushed on top of the
        // first.
        if (OneClickUtils.isFastClick())return;
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            // Each link passes its protocol code to getProtoUrl and a page title from resources.
            // The final false is the same flag for both pages.
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A003"), getString(R.string.gxy_jzgx_agreem),false);
        } else if (id == R.id.tv_agreement2) {
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A004"), getString(R.string.gxy_jzgx_protection_clause1),false);
        }
    }

}
