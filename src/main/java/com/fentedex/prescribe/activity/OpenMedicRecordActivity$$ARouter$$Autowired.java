/*
 * Copies the "idPerform" string extra from the launching Intent into the target's idPerform field;
 * the target must be an OpenMedicRecordActivity or the cast throws.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenMedicRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpenMedicRecordActivity substitute = (OpenMedicRecordActivity)target;
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
  }
}
