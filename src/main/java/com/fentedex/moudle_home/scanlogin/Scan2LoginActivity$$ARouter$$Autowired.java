/*
 * ARouter injector for Scan2LoginActivity: inject copies the "scanResult" string extra from the
 * activity's intent into its scanResult field, where the presenter parses it. A missing extra
 * leaves the field null.
 */
package com.fentedex.moudle_home.scanlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Scan2LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Scan2LoginActivity substitute = (Scan2LoginActivity)target;
    substitute.scanResult = substitute.getIntent().getStringExtra("scanResult");
  }
}
