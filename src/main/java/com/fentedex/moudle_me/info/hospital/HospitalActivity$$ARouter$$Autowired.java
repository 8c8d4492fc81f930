/*
 * Copies the launch Intent's extras into HospitalActivity's region code and its two navigation
 * flags through ARouter's ISyringe hook.
 */
package com.fentedex.moudle_me.info.hospital;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HospitalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HospitalActivity substitute = (HospitalActivity)target;
    substitute.cdRegn = substitute.getIntent().getStringExtra("cdRegn");
    // A missing boolean extra falls back to the field's current value, so the activity's defaults
    // survive, while a missing cdRegn becomes null.
    substitute.isUserInfo = substitute.getIntent().getBooleanExtra("isUserInfo", substitute.isUserInfo);
    substitute.openOtherPager = substitute.getIntent().getBooleanExtra("openOtherPager", substitute.openOtherPager);
  }
}
