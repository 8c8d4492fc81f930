/*
 * Copies the "idPern" string extra from the launching Intent into BPBindingActivity.idPern when
 * inject runs, after fetching the ARouter SerializationService. The target passed in must be a
 * BPBindingActivity, or the cast throws ClassCastException.
 */
package com.fentedex.moudle_equipment.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BPBindingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BPBindingActivity substitute = (BPBindingActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
