/*
 * Fills a BPRecordFragment's idPern and patientData fields from the string arguments of the same
 * names, after fetching ARouter's SerializationService. The fragment must already have an
 * arguments Bundle, or this throws.
 */
package com.fentedex.moudle_patient.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BPRecordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BPRecordFragment substitute = (BPRecordFragment)target;
    substitute.idPern = substitute.getArguments().getString("idPern");
    substitute.patientData = substitute.getArguments().getString("patientData");
  }
}
