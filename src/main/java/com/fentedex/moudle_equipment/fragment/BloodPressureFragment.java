/*
 * Lists equipment whose linkTypeSph is "2" and handles taps: it copies "idPern" from the fragment
 * arguments into the bundle, then opens the blood-pressure binding screen for any item that is not
 * Bluetooth.
 */
package com.fentedex.moudle_equipment.fragment;

import com.fentedex.common.route.moudle.EquipmentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.moudle_equipment.bean.EquipmentVo;
import com.jzgx.router.config.ModuleBundle;

public class BloodPressureFragment extends BaseBloodFragment {
    @Override
    protected void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle) {
        bundle.put("idPern",getArguments().getString("idPern"));
        // Bluetooth items stop here; the bundle has been filled but no screen is opened.
        if (equipmentVo.isBluetooth()) {
            return;
        }
        if (equipmentVo.isMBB()) {
            // Reports this event id before navigating, only for items where isMBB() is true.
            AppUtils.mobclickAgent("hmtc_ysapp_22002");
        }
        EquipmentIntent.openBPBindingActivit(bundle);
    }

    @Override
    protected String getType() {
        return "2";
    }
}
