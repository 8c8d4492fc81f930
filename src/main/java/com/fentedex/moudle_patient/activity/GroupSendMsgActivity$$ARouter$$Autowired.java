/*
 * Copies the patient list from the launching Intent's "patientVos" extra into the activity's
 * patientVos field. If the extra is missing, the field stays null. The cast is unchecked, so a
 * wrong element type only fails when the list is read.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class GroupSendMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSendMsgActivity substitute = (GroupSendMsgActivity)target;
    substitute.patientVos = (ArrayList<com.fentedex.moudle_patient.model.bean.PatientVo>)substitute.getIntent().getSerializableExtra("patientVos");
  }
}
