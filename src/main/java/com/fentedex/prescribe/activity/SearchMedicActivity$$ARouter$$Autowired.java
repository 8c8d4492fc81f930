/*
 * Copies the intent's string extras idMedService, source and idMedpres into the matching fields of
 * the SearchMedicActivity passed to inject, where loadData later hands them to the presenter.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMedicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchMedicActivity substitute = (SearchMedicActivity)target;
    // getStringExtra gives null for an absent key, so a missing extra leaves the field null.
    substitute.idMedService = substitute.getIntent().getStringExtra("idMedService");
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.idMedpres = substitute.getIntent().getStringExtra("idMedpres");
  }
}
