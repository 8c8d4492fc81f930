/*
 * Reads the reviewDetail string extra from the launching Intent into a RecordStatusActivity during
 * ARouter injection. A missing extra leaves the field null, which loadData treats as having no
 * detail.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordStatusActivity substitute = (RecordStatusActivity)target;
    substitute.reviewDetail = substitute.getIntent().getStringExtra("reviewDetail");
  }
}
