/*
 * When ARouter injects a ConfirmSignActivity, this fills its esignSealUrl field from the
 * "esignSealUrl" string extra of the launching Intent; the field is null if the extra is absent.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmSignActivity substitute = (ConfirmSignActivity)target;
    substitute.esignSealUrl = substitute.getIntent().getStringExtra("esignSealUrl");
  }
}
