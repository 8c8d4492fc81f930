/*
 * Fills MedicRecordDetailActivity's idPerform field from the launching intent's "idPerform" string
 * extra whenever ARouter calls inject with that activity, after looking up ARouter's
 * SerializationService into a field.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedicRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicRecordDetailActivity substitute = (MedicRecordDetailActivity)target;
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
  }
}
