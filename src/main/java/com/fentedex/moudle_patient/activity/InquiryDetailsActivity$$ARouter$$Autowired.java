/*
 * Reads the isWho, showBtn and idMedService string extras from the launching Intent into the
 * activity's fields with the same names. Any missing extra leaves its field null, and
 * InquiryDetailsActivity then has to handle that.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InquiryDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InquiryDetailsActivity substitute = (InquiryDetailsActivity)target;
    substitute.isWho = substitute.getIntent().getStringExtra("isWho");
    substitute.showBtn = substitute.getIntent().getStringExtra("showBtn");
    substitute.idMedService = substitute.getIntent().getStringExtra("idMedService");
  }
}
