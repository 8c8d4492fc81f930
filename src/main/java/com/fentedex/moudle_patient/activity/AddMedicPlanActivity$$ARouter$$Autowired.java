/*
 * Copies the "idPern" and "recordList" string extras from the target's intent into the matching
 * fields of AddMedicPlanActivity. A missing extra leaves that field null.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddMedicPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddMedicPlanActivity, otherwise this cast throws ClassCastException.
    AddMedicPlanActivity substitute = (AddMedicPlanActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.recordList = substitute.getIntent().getStringExtra("recordList");
  }
}
