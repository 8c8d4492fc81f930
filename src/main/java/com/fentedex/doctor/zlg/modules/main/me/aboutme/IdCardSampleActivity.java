/*
 * Shows a static ID-card example screen opened from the credentials form: loadViewLayout sets the
 * layout, hides the right-hand text, shows the back icon and sets the title, while the other hooks
 * do nothing.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

public class IdCardSampleActivity extends BaseAppCompatActivity {
    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_id_card_sample);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("身份证示例");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void addListener() {

    }
}
