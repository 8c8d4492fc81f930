/*
 * Screen for medication use: it sets the activity_medica_use layout, hides the right-hand title
 * text and shows the title "用药情况". Its other lifecycle hooks do nothing.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 * 用药情况
 */
public class MedicaUseActivity extends BaseAppCompatActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_medica_use);
        setRightTextVisibility(false);
        setShownTitle("用药情况");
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
