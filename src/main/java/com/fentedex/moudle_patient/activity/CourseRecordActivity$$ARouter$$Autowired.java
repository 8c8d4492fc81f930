/*
 * Sets CourseRecordActivity.idPern from the launch intent's "idPern" string extra, which is null
 * when missing; the activity passes it to its presenter and to the add-course screen.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseRecordActivity substitute = (CourseRecordActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
