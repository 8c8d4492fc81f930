/*
 * Fills GroupChoosePatientActivity's @Autowired fields from its launching Intent: isWho keeps its
 * current value when the "isWho" extra is absent, while patientVos is read as a serializable extra
 * and becomes null if none was sent.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class GroupChoosePatientActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupChoosePatientActivity substitute = (GroupChoosePatientActivity)target;
    substitute.isWho = substitute.getIntent().getIntExtra("isWho", substitute.isWho);
    substitute.patientVos = (ArrayList)substitute.getIntent().getSerializableExtra("patientVos");
  }
}
