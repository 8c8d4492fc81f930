/*
 * Fills AuthUploadDemoActivity's typeId and claim fields from the intent extras of the same names.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthUploadDemoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthUploadDemoActivity substitute = (AuthUploadDemoActivity)target;
    // Each field's current value is the default, so a missing extra leaves the field unchanged;
    // for a field not otherwise set, that is 0.
    substitute.typeId = substitute.getIntent().getIntExtra("typeId", substitute.typeId);
    substitute.claim = substitute.getIntent().getIntExtra("claim", substitute.claim);
  }
}
