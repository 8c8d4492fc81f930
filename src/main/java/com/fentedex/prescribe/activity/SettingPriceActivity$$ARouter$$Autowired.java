/*
 * Copies the detailJson string extra and the position int extra from the intent into the
 * SettingPriceActivity passed to inject.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingPriceActivity substitute = (SettingPriceActivity)target;
    substitute.detailJson = substitute.getIntent().getStringExtra("detailJson");
    // The field's current value is the default, so with no position extra it keeps its initial 0.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
