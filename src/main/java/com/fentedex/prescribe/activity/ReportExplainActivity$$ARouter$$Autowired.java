/*
 * Copies the idService and idSvs string extras from the launching Intent into a
 * ReportExplainActivity when ARouter injection runs. An absent extra leaves its field null, and
 * both fields are passed to the detail request in loadData.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportExplainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportExplainActivity substitute = (ReportExplainActivity)target;
    substitute.idService = substitute.getIntent().getStringExtra("idService");
    substitute.idSvs = substitute.getIntent().getStringExtra("idSvs");
  }
}
