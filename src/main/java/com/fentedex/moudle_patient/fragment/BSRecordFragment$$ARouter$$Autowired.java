/*
 * Copies the "idPern" string from a BSRecordFragment's arguments bundle into its idPern field. The
 * target is cast first, so any other type throws ClassCastException, and a fragment without
 * arguments fails on getArguments().
 */
package com.fentedex.moudle_patient.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BSRecordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BSRecordFragment substitute = (BSRecordFragment)target;
    substitute.idPern = substitute.getArguments().getString("idPern");
  }
}
