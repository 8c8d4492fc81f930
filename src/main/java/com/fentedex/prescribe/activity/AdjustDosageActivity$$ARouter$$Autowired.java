/*
 * Fills AdjustDosageActivity's @Autowired fields from its launching intent's extras. Each field is
 * read under a key equal to its name.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdjustDosageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdjustDosageActivity substitute = (AdjustDosageActivity)target;
    // The field's current value is the default, so comeFrom is unchanged when the extra is
    // missing. The string fields below become null instead.
    substitute.comeFrom = substitute.getIntent().getIntExtra("comeFrom", substitute.comeFrom);
    substitute.item = substitute.getIntent().getStringExtra("item");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.idMedService = substitute.getIntent().getStringExtra("idMedService");
    substitute.idMedpres = substitute.getIntent().getStringExtra("idMedpres");
  }
}
