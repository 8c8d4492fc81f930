/*
 * Copies the idPern and idEmp Intent string extras into the matching AddFollowUpActivity fields
 * when inject is called with that activity. An absent extra sets the field to null.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddFollowUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddFollowUpActivity substitute = (AddFollowUpActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
  }
}
