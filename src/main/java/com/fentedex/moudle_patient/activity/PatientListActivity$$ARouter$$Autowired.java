/*
 * Sets PatientListActivity.idEmp from the "idEmp" string extra of the launching Intent. A missing
 * extra leaves idEmp null, and that value is what the activity passes on to its list fragment.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatientListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientListActivity substitute = (PatientListActivity)target;
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
  }
}
