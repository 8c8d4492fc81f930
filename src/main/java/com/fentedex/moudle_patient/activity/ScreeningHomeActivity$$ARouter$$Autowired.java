/*
 * Copies intent extras into a ScreeningHomeActivity when ARouter calls inject with it: the
 * "fromHome" flag and the "patient" string.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScreeningHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScreeningHomeActivity substitute = (ScreeningHomeActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves fromHome
    // unchanged (false unless set earlier).
    substitute.fromHome = substitute.getIntent().getBooleanExtra("fromHome", substitute.fromHome);
    substitute.patient = substitute.getIntent().getStringExtra("patient");
  }
}
