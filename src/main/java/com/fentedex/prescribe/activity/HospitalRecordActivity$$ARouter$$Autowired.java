/*
 * Fills HospitalRecordActivity's reviewDetail field from the launching intent's "reviewDetail"
 * string extra whenever ARouter calls inject with that activity, after first looking up ARouter's
 * SerializationService into a field.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HospitalRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HospitalRecordActivity substitute = (HospitalRecordActivity)target;
    substitute.reviewDetail = substitute.getIntent().getStringExtra("reviewDetail");
  }
}
