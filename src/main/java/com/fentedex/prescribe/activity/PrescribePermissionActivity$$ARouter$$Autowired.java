/*
 * Copies the idService, idSvs and cdSvs string extras from the launching Intent into the matching
 * fields of a PrescribePermissionActivity when ARouter injection runs on it.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrescribePermissionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PrescribePermissionActivity, and any
    // extra missing from the Intent leaves its field null.
    PrescribePermissionActivity substitute = (PrescribePermissionActivity)target;
    substitute.idService = substitute.getIntent().getStringExtra("idService");
    substitute.idSvs = substitute.getIntent().getStringExtra("idSvs");
    substitute.cdSvs = substitute.getIntent().getStringExtra("cdSvs");
  }
}
