/*
 * Fills the idPern, idDocPernRel and idProjTag fields of the SelectProjectActivity passed to
 * inject, reading each from the string extra of the same name on that activity's intent.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectProjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectProjectActivity substitute = (SelectProjectActivity)target;
    // getStringExtra returns null for an absent extra, so a field stays null when the caller did
    // not pass it.
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.idDocPernRel = substitute.getIntent().getStringExtra("idDocPernRel");
    substitute.idProjTag = substitute.getIntent().getStringExtra("idProjTag");
  }
}
