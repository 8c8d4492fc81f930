/*
 * Sets PatientLabelActivity.idPern from the "idPern" string extra of the launching Intent. A
 * missing extra leaves idPern null, and that null then goes into the label query and the save
 * request.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatientLabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientLabelActivity substitute = (PatientLabelActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
