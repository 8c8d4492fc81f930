/*
 * Copies only the isUserInfo and openOtherPager extras into ProvinceActivity. The province list
 * itself is loaded locally through ProvinceModel, not passed in.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.province;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProvinceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvinceActivity substitute = (ProvinceActivity)target;
    // Absent extras leave each flag at its current field value.
    substitute.isUserInfo = substitute.getIntent().getBooleanExtra("isUserInfo", substitute.isUserInfo);
    substitute.openOtherPager = substitute.getIntent().getBooleanExtra("openOtherPager", substitute.openOtherPager);
  }
}
