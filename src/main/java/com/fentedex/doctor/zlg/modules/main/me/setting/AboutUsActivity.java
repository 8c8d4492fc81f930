/*
 * Shows the about page with one line made of the app name, " V" and the version name read at
 * runtime, so a version name of 1.2.0 gives the app name followed by " V1.2.0".
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.utils.VersionUtil;

/**
 * The app and its version.
 */
public class AboutUsActivity extends BaseAppCompatActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_us);
        setShownTitle("关于我们");
        setRightTextVisibility(false);
    }

    /**
     * The version line is filled here, once the layout is set, and is not changed later.
     */
    @Override
    protected void findViews() {
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + VersionUtil.getVersionName(mContext));
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
    }
}
