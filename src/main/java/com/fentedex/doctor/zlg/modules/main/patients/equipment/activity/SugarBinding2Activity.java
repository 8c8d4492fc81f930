/*
 * Binding screen for a sugar device that reuses BaseNewBindingActivity's layout, swaps in a bar
 * code icon and the first step's guide image, and submits with taskBinding(3). isSearch does
 * nothing, so no per-position status lookup is made.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.activity;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.StepsVo;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.base.BaseNewBindingActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述:血糖设备双档绑定,显示条形码图标
 */

public class SugarBinding2Activity extends BaseNewBindingActivity {
    private DisplayImageOptions options;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void binding() {
        taskBinding(3);
    }

    @Override
    protected void isSearch() {

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Replaces the image in iv_qrCode with the bar code icon.
        iv_qrCode.setImageResource(R.mipmap.icon_bar_code_black);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        // Skips a missing or empty step list; otherwise only the first step's image is shown.
        if (equipmentVo.getAddStepDevice() != null && !equipmentVo.getAddStepDevice().isEmpty()) {
            StepsVo firstStep = equipmentVo.getAddStepDevice().get(0);
            ImageLoader.getInstance().displayImage(
                    firstStep.url,
                    iv_showFigure, options);
        }
    }
}
