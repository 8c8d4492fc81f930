/*
 * Copies the "idPern" intent extra into PatientBSActivity's idPern field when inject runs. It
 * first fetches ARouter's SerializationService into a field.
 */
package com.fentedex.moudle_patient.activity.blood;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatientBSActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PatientBSActivity, or this cast throws.
    PatientBSActivity substitute = (PatientBSActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
