/*
 * Shows a fixed sample screen with a back icon and no right-hand text; it only loads the layout,
 * and the other lifecycle hooks do nothing.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 * 描述: 知情同意书示例
 */
public class LentivirusImgSampleActivity extends BaseAppCompatActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_lentivirus_img_sample);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("知情同意书示例");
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
