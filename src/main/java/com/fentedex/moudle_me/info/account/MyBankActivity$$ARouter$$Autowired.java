/*
 * Copies launch extras into a MyBankActivity: int "fromPage", which keeps the field's current
 * value when absent, and string "noCard", which is null when absent. ARouter's
 * SerializationService is looked up first.
 */
package com.fentedex.moudle_me.info.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyBankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyBankActivity substitute = (MyBankActivity)target;
    substitute.fromPage = substitute.getIntent().getIntExtra("fromPage", substitute.fromPage);
    substitute.noCard = substitute.getIntent().getStringExtra("noCard");
  }
}
