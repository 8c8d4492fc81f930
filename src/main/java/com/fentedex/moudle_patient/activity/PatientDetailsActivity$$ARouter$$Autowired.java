/*
 * Copies routing extras from the target activity's launching Intent into that
 * PatientDetailsActivity's fields each time inject is called. It reads the keys "idPern",
 * "projectTeam", "idDocPernRel" and "patientVo". A missing string or serializable extra leaves its
 * field null, and a missing boolean keeps the field's current value. It also looks up a
 * SerializationService through ARouter, which the shown assignments do not use.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.moudle_patient.model.bean.PatientVo;

public class PatientDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException if inject is handed an object that is not a
    // PatientDetailsActivity.
    PatientDetailsActivity substitute = (PatientDetailsActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.projectTeam = substitute.getIntent().getBooleanExtra("projectTeam", substitute.projectTeam);
    // The "idDocPernRel" extra lands in a field with a different name, addPatIdDocPernRel.
    substitute.addPatIdDocPernRel = substitute.getIntent().getStringExtra("idDocPernRel");
    substitute.patientVo = (PatientVo) substitute.getIntent().getSerializableExtra("patientVo");
  }
}
