/*
 * Copies launch-intent extras into a BaselineTableActivity. inject casts the target, then reads
 * six string extras by key into its package-visible fields. A missing key leaves the matching
 * field null, and the activity passes these values on unchanged.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaselineTableActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaselineTableActivity substitute = (BaselineTableActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.realName = substitute.getIntent().getStringExtra("realName");
    substitute.sex = substitute.getIntent().getStringExtra("sex");
    substitute.birthday = substitute.getIntent().getStringExtra("birthday");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
