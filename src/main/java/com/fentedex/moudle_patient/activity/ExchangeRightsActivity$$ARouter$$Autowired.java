/*
 * Fills ExchangeRightsActivity.idPern from the launching Intent's "idPern" string extra during
 * ARouter injection. That value is later sent with the exchange request and posted with the
 * success event, and a missing extra leaves it null.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeRightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExchangeRightsActivity substitute = (ExchangeRightsActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
