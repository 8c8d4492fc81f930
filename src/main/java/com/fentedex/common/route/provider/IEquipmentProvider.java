/*
 * Route paths for the patient device binding, device list and my-equipment screens, all under the
 * moudle_equipment group, which ARouter takes from the first path segment.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface IEquipmentProvider extends IFragmentProvider{
    String PATIENT_BS_BINDING_ACTIVITY = "/moudle_equipment/profile/BSBindingActivity";
    String PATIENT_BP_BINDING_ACTIVITY = "/moudle_equipment/profile/BPBindingActivit";
    String PATIENT_MY_EQUIPMENT_ACTIVITY = "/moudle_equipment/profile/MyEquipmentActivity";
    String PATIENT_EQUIPMENT_LIST_ACTIVITY = "/moudle_equipment/profile/EquipmentListActivity";
}
