/*
 * Reads the "status" int and "is_V" boolean extras into the activity's fields when ARouter injects
 * it. The current field values are passed as defaults, so a missing extra leaves a field
 * unchanged.
 */
package com.fentedex.moudle_me.info.userInfo.authentication;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticationStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthenticationStatusActivity substitute = (AuthenticationStatusActivity)target;
    // With no extra, status stays 0, and updateStatus shows the failure layout because only 1
    // counts as in progress.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.is_V = substitute.getIntent().getBooleanExtra("is_V", substitute.is_V);
  }
}
