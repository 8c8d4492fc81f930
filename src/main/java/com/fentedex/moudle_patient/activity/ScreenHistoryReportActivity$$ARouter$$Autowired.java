/*
 * Copies the "screeningHomeVo" string extra from the launch intent into the given
 * ScreenHistoryReportActivity.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScreenHistoryReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScreenHistoryReportActivity substitute = (ScreenHistoryReportActivity)target;
    substitute.screeningHomeVo = substitute.getIntent().getStringExtra("screeningHomeVo");
  }
}
