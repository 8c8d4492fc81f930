/*
 * Generated injector that, on inject, copies the "idPern" string from the fragment's arguments
 * Bundle into BSTrendChartFragment.idPern, so the target must be that fragment with its arguments
 * already set.
 */
package com.fentedex.moudle_patient.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BSTrendChartFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BSTrendChartFragment substitute = (BSTrendChartFragment)target;
    substitute.idPern = substitute.getArguments().getString("idPern");
  }
}
