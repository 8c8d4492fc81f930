/*
 * Static screen that shows the credentials sample layout with a back icon, no right-hand text and
 * its title. The other three hooks do nothing, as it has no views, listeners or data to load.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

@SuppressWarnings("all")
public class CredentialsSampleActivity extends BaseAppCompatActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_credentials_sample);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("医师认证示例");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {

    }


}
