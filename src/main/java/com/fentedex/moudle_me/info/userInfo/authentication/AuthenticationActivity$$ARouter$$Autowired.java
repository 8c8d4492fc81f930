/*
 * Copies the "cdHospital" and "nmHospital" string extras from the activity's current intent into
 * its fields of the same names when ARouter injects it. getStringExtra takes no default here, so a
 * missing extra sets the field to null.
 */
package com.fentedex.moudle_me.info.userInfo.authentication;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthenticationActivity substitute = (AuthenticationActivity)target;
    substitute.cdHospital = substitute.getIntent().getStringExtra("cdHospital");
    substitute.nmHospital = substitute.getIntent().getStringExtra("nmHospital");
  }
}
