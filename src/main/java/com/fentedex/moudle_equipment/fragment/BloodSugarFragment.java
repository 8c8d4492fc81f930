/*
 * Lists equipment whose linkTypeSph is "3". Every tap passes the fragment's "idPern" argument
 * along with the item to the blood-sugar binding screen, with no filtering by device kind.
 */
package com.fentedex.moudle_equipment.fragment;

import com.fentedex.common.route.moudle.EquipmentIntent;
import com.fentedex.moudle_equipment.bean.EquipmentVo;
import com.jzgx.router.config.ModuleBundle;

public class BloodSugarFragment extends BaseBloodFragment {

    @Override
    protected void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle) {
        bundle.put("idPern",getArguments().getString("idPern"));
        EquipmentIntent.openBSBindingActivit(bundle);
    }

    @Override
    protected String getType() {
        return "3";
    }
}
