/*
 * Copies BPReportActivity's launch-intent extras into that activity's fields of the same names.
 * For a missing boolean or int extra, the field keeps its current value. For a missing patientId
 * or records extra, the field becomes null. records is read as a Serializable and cast to an
 * ArrayList of report records, so the sender must put a list of that type under "records".
 */
package com.fentedex.moudle_patient.activity.blood;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class BPReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BPReportActivity substitute = (BPReportActivity)target;
    substitute.hasRights = substitute.getIntent().getBooleanExtra("hasRights", substitute.hasRights);
    substitute.isValidity = substitute.getIntent().getBooleanExtra("isValidity", substitute.isValidity);
    substitute.patientId = substitute.getIntent().getStringExtra("patientId");
    substitute.records = (ArrayList<com.fentedex.common.bean.BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>) substitute.getIntent().getSerializableExtra("records");
    substitute.isCreatingReport = substitute.getIntent().getBooleanExtra("isCreatingReport", substitute.isCreatingReport);
    substitute.serviceDays = substitute.getIntent().getIntExtra("serviceDays", substitute.serviceDays);
    substitute.openFun = substitute.getIntent().getBooleanExtra("openFun", substitute.openFun);
  }
}
