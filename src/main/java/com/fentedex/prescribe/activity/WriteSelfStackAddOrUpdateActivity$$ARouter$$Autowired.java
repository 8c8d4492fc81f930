/*
 * Reads the isAdd and isUpdate boolean extras into WriteSelfStackAddOrUpdateActivity. Each field's
 * current value is passed as the default, so a missing extra keeps the field as it was (false
 * unless set earlier).
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteSelfStackAddOrUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteSelfStackAddOrUpdateActivity substitute = (WriteSelfStackAddOrUpdateActivity)target;
    substitute.isAdd = substitute.getIntent().getBooleanExtra("isAdd", substitute.isAdd);
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
  }
}
