/*
 * Copies CountyActivity's launch extras into its @Autowired fields: the serialized countyData list
 * and the isUserInfo and openOtherPager flags. CountyActivity then gives the list to
 * CountyPresenter, which forwards the flags.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.county;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CountyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CountyActivity substitute = (CountyActivity)target;
    // A missing "countyData" extra leaves the list null. The booleans keep their current values as
    // defaults.
    substitute.countyData = (java.util.ArrayList<com.fentedex.common.bean.RegionEntity>) substitute.getIntent().getSerializableExtra("countyData");
    substitute.isUserInfo = substitute.getIntent().getBooleanExtra("isUserInfo", substitute.isUserInfo);
    substitute.openOtherPager = substitute.getIntent().getBooleanExtra("openOtherPager", substitute.openOtherPager);
  }
}
