/*
 * Sets a PatientInformationAcitivity's patientVo field from the Serializable extra stored under
 * "patientVo" in that activity's launching Intent. It also looks up ARouter's SerializationService
 * and keeps it in a field.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.moudle_patient.model.bean.PatientVo;

public class PatientInformationAcitivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientInformationAcitivity substitute = (PatientInformationAcitivity)target;
    // A missing extra leaves patientVo null. An extra of another Serializable type throws
    // ClassCastException at this cast.
    substitute.patientVo = (PatientVo) substitute.getIntent().getSerializableExtra("patientVo");
  }
}
