/*
 * Injects OpenPrescribeActivity's @Autowired fields from the intent that started it. idPerform and
 * content are read as strings and are null when the extra is absent. fail keeps the value it
 * already holds when its extra is missing.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenPrescribeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject expects an OpenPrescribeActivity; any other target fails this cast.
    OpenPrescribeActivity substitute = (OpenPrescribeActivity)target;
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.fail = substitute.getIntent().getBooleanExtra("fail", substitute.fail);
  }
}
