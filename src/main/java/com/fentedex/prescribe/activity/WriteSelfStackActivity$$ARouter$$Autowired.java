/*
 * Fills WriteSelfStackActivity's titleName, cdMemoType, cdMemoGroup and memoStatus from the
 * launching intent's string extras. A missing extra writes null over titleName's "" default, and
 * that null then reaches setPageTitle.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteSelfStackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteSelfStackActivity substitute = (WriteSelfStackActivity)target;
    substitute.titleName = substitute.getIntent().getStringExtra("titleName");
    substitute.cdMemoType = substitute.getIntent().getStringExtra("cdMemoType");
    substitute.cdMemoGroup = substitute.getIntent().getStringExtra("cdMemoGroup");
    substitute.memoStatus = substitute.getIntent().getStringExtra("memoStatus");
  }
}
