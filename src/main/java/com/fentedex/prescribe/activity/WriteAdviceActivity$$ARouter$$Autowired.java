/*
 * Copies the "idPerform" string extra from the launching Intent into the idPerform field when
 * inject is called with a WriteAdviceActivity. Before the copy it also fetches ARouter's
 * SerializationService.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteAdviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteAdviceActivity substitute = (WriteAdviceActivity)target;
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
  }
}
