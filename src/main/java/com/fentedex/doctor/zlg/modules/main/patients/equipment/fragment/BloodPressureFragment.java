/*
 * Device-list page for blood pressure devices: loadData passes type "2" to the base class's
 * taskListData, and tapping a device opens PressBinding2Activity to bind it.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.fragment;

import android.content.Intent;

import com.fentedex.doctor.zlg.bean.input.EquipmentVo;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.EquipmentListActivity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.PressBinding2Activity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.base.BaseBloodFragment;
import com.umeng.analytics.MobclickAgent;

public class BloodPressureFragment extends BaseBloodFragment {

    @Override
    protected void loadData() {
        //type=2:设备血压
        taskListData("2");
    }

    /**
     * 点击设备
     *
     * @param equipmentVo
     */
    @Override
    public void listListener(EquipmentVo equipmentVo) {
        // Sends the tapped device under "equipmentVo" and the host screen's yltBasicsId to the
        // binding screen. The cast means this fragment must be hosted by EquipmentListActivity.
        Intent intent = new Intent(getContext(), PressBinding2Activity.class);
        intent.putExtra("equipmentVo", equipmentVo);
        intent.putExtra("yltBasicsId", ((EquipmentListActivity) getActivity()).yltBasicsId);
        getActivity().startActivity(intent);
        // The null check guards contains(). The analytics event is logged only for device names
        // containing "脉搏波", after the binding screen has been started.
        if (equipmentVo.nmSph != null && equipmentVo.nmSph.contains("脉搏波")) {
            //友盟统计- 用户进入脉搏直接绑定操作页面是
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_22002");
        }
    }

}
