/*
 * Copies the "idPern", "idVisitPlan" and "planType" string extras from the launching Intent into
 * the matching fields of a FollowRecordHistoryActivity during ARouter injection. Any extra that is
 * absent leaves its field null. The first two values are used for every history request, and
 * planType is given to the presenter when it is created.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowRecordHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowRecordHistoryActivity substitute = (FollowRecordHistoryActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.idVisitPlan = substitute.getIntent().getStringExtra("idVisitPlan");
    substitute.planType = substitute.getIntent().getStringExtra("planType");
  }
}
