/*
 * Shows a progress dialog whose custom layout holds a description line and a logo image. onCreate
 * inflates that layout, binds both views and picks the logo from ProjectConfig.isNetLessee().
 */
package com.fentedex.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.R;

public class CustomProgressDialog extends ProgressDialog {
    private TextView tv_desc;
    private ImageView iv_logo;
    public CustomProgressDialog(Context context) {
        super(context, R.style.GXY_JZGX_DefineprogressBarStyleSmall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gxy_jzgx_define_progress_msg);

        // Both fields are set only here, when the dialog is first created on show; setMessage or
        // setLogo called earlier would hit null views.
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);

        setLogo();
    }

    public void setMessage(String message) {
        // A null or empty message hides the description row entirely instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(message)){
            tv_desc.setVisibility(View.GONE);
        }else {
            tv_desc.setVisibility(View.VISIBLE);
        }
        tv_desc.setText(message);
    }

    public void setLogo(){
        iv_logo.setImageResource(ProjectConfig.isNetLessee()?
                R.mipmap.gxy_jzgx_ic_logo_no_stroke2:R.mipmap.gxy_jzgx_ic_logo_no_stroke);
    }
}
