/*
 * Fills EditMedicPlanActivity.itemBean from the launching Intent's "itemBean" string extra during
 * ARouter injection. The activity later passes this string to the presenter's setAdapter, and a
 * missing extra leaves it null.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditMedicPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditMedicPlanActivity substitute = (EditMedicPlanActivity)target;
    substitute.itemBean = substitute.getIntent().getStringExtra("itemBean");
  }
}
