/*
 * Copies the "balance" string extra into a WithdrawalActivity, null when absent, after looking up
 * ARouter's SerializationService. WithdrawalActivity parses that string as BalanceVo JSON.
 */
package com.fentedex.moudle_me.info.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawalActivity substitute = (WithdrawalActivity)target;
    substitute.balance = substitute.getIntent().getStringExtra("balance");
  }
}
