/*
 * When ARouter injects a DoctorEnjoinAnalysisActivity, this copies four string extras (service,
 * perform and prescription ids, and the content JSON) into its fields. It also reads the list of
 * order ids.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DoctorEnjoinAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoctorEnjoinAnalysisActivity substitute = (DoctorEnjoinAnalysisActivity)target;
    substitute.idMedService = substitute.getIntent().getStringExtra("idMedService");
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
    substitute.idMedpres = substitute.getIntent().getStringExtra("idMedpres");
    substitute.contentJson = substitute.getIntent().getStringExtra("contentJson");
    // The order ids arrive as a Serializable extra and are cast to ArrayList<String>; the value is
    // null if the caller did not pass it.
    substitute.idMedords = (ArrayList<String>)substitute.getIntent().getSerializableExtra("idMedords");
  }
}
