/*
 * Fills a SearchDiagnoseActivity from its launching Intent during ARouter injection. action,
 * position and otherVerNo are read as ints, and addType and idMeddiag as strings.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchDiagnoseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchDiagnoseActivity substitute = (SearchDiagnoseActivity)target;
    // Each int extra uses the field's current value as its default, so a missing key leaves it at
    // the declared 0. Missing string extras become null.
    substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
    substitute.addType = substitute.getIntent().getStringExtra("addType");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.idMeddiag = substitute.getIntent().getStringExtra("idMeddiag");
    substitute.otherVerNo = substitute.getIntent().getIntExtra("otherVerNo", substitute.otherVerNo);
  }
}
