/*
 * Copies the "idPern", "patientData" and "nmProjTag" intent extras into the matching
 * PatientBPActivity fields when inject runs. It also fetches ARouter's SerializationService into a
 * field.
 */
package com.fentedex.moudle_patient.activity.blood;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatientBPActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientBPActivity substitute = (PatientBPActivity)target;
    // getStringExtra returns null for any extra the caller did not put, leaving that field null.
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.patientData = substitute.getIntent().getStringExtra("patientData");
    substitute.nmProjTag = substitute.getIntent().getStringExtra("nmProjTag");
  }
}
