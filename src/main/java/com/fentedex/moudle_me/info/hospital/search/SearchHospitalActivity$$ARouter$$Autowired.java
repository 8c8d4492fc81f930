/*
 * Copies the isUserInfo and openOtherPager boolean extras from the launching intent into a
 * SearchHospitalActivity, keeping each field's current value when its extra is absent.
 */
package com.fentedex.moudle_me.info.hospital.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchHospitalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a SearchHospitalActivity, or this cast throws ClassCastException.
    SearchHospitalActivity substitute = (SearchHospitalActivity)target;
    substitute.isUserInfo = substitute.getIntent().getBooleanExtra("isUserInfo", substitute.isUserInfo);
    substitute.openOtherPager = substitute.getIntent().getBooleanExtra("openOtherPager", substitute.openOtherPager);
  }
}
