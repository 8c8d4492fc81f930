/*
 * Copies the "content" string extra from the launching Intent into the target's content field; the
 * target must be a PrescribeDetailActivity or the cast throws.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrescribeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrescribeDetailActivity substitute = (PrescribeDetailActivity)target;
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
