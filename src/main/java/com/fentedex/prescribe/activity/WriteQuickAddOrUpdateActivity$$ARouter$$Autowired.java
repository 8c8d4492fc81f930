/*
 * Copies the launching intent's string extras into the public fields of a
 * WriteQuickAddOrUpdateActivity so its setup code can read them. A missing extra leaves its field
 * null.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteQuickAddOrUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteQuickAddOrUpdateActivity substitute = (WriteQuickAddOrUpdateActivity)target;
    substitute.cdMemoType = substitute.getIntent().getStringExtra("cdMemoType");
    substitute.cdMemoGroup = substitute.getIntent().getStringExtra("cdMemoGroup");
    substitute.memoStatus = substitute.getIntent().getStringExtra("memoStatus");
    substitute.titleName = substitute.getIntent().getStringExtra("titleName");
    // The key is "dcomMemoVOSBean", but the field holds that bean as JSON text, which initView
    // later parses.
    substitute.dcomMemoVOSBeanStr = substitute.getIntent().getStringExtra("dcomMemoVOSBean");
  }
}
