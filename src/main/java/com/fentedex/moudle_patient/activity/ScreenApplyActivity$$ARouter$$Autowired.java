/*
 * Copies launch-intent extras into a ScreenApplyActivity when inject is given one: idPern is read
 * as a string, and isAdd is read as a boolean that keeps the activity's current isAdd value when
 * the extra is absent.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScreenApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScreenApplyActivity substitute = (ScreenApplyActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.isAdd = substitute.getIntent().getBooleanExtra("isAdd", substitute.isAdd);
  }
}
