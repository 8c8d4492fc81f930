/*
 * Copies the launching intent's "title" string extra into DealPasswordActivity's @Autowired title
 * when inject is called with that activity.
 */
package com.fentedex.moudle_me.info.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DealPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DealPasswordActivity substitute = (DealPasswordActivity)target;
    // If the intent has no such extra, title becomes null.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
