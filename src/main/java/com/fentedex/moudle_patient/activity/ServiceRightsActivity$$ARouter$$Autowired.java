/*
 * Copies the "idEmp" and "idPern" string extras from a ServiceRightsActivity's launch intent into
 * that activity's fields of the same names.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceRightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceRightsActivity substitute = (ServiceRightsActivity)target;
    // Either field is left null when its extra is absent from the intent.
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
