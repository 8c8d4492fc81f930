/*
 * Device-list page for blood glucose devices: loadData passes type "3" to the base class's
 * taskListData, and tapping a device opens SugarBinding2Activity with it.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.fragment;

import android.content.Intent;

import com.fentedex.doctor.zlg.bean.input.EquipmentVo;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.EquipmentListActivity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.SugarBinding2Activity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.base.BaseBloodFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 血糖设备
 */

public class BloodSugarFragment extends BaseBloodFragment {

    @Override
    protected void loadData() {
        //type=3设备血糖
        taskListData("3");
    }

    /**
     * 点击设备
     *
     * @param equipmentVo
     */
    @Override
    public void listListener(EquipmentVo equipmentVo) {

        // Uses the same extras as the blood pressure page: the device under "equipmentVo" and the
        // host EquipmentListActivity's yltBasicsId. Any other host activity makes the cast fail.
        Intent intent = new Intent(getContext(), SugarBinding2Activity.class);
        intent.putExtra("equipmentVo", equipmentVo);
        intent.putExtra("yltBasicsId", ((EquipmentListActivity) getActivity()).yltBasicsId);
        getActivity().startActivity(intent);
        // Logs the same analytics event id as the blood pressure page. It fires only when the
        // device name is non-null and contains "脉搏波".
        if (equipmentVo.nmSph != null && equipmentVo.nmSph.contains("脉搏波")) {
            //友盟统计- 用户进入脉搏直接绑定操作页面是
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_22002");
        }
    }

}
