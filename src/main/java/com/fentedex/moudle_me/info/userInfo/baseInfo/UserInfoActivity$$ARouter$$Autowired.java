/*
 * When ARouter injects a UserInfoActivity, copies the cdHospital and nmHospital string extras from
 * its current intent into the matching fields.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UserInfoActivity; missing extras leave the fields null.
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.cdHospital = substitute.getIntent().getStringExtra("cdHospital");
    substitute.nmHospital = substitute.getIntent().getStringExtra("nmHospital");
  }
}
