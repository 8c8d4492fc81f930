/*
 * Copies the "idPern" string extra from the launching intent into a MyEquipmentActivity's idPern
 * field when ARouter injects it; the target object must be that activity, or the cast throws.
 */
package com.fentedex.moudle_equipment.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyEquipmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyEquipmentActivity substitute = (MyEquipmentActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
