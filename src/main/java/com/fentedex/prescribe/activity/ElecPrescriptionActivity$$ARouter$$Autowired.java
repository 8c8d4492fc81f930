/*
 * When ARouter injects an ElecPrescriptionActivity, this copies the "elecUrl" string extra of the
 * launching Intent into its elecUrl field; the field is null if the extra is absent.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElecPrescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElecPrescriptionActivity substitute = (ElecPrescriptionActivity)target;
    substitute.elecUrl = substitute.getIntent().getStringExtra("elecUrl");
  }
}
