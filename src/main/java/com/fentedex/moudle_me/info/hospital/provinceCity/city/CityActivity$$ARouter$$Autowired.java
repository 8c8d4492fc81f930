/*
 * Copies CityActivity's launch extras into its @Autowired fields: the serialized cityData list of
 * RegionEntity, plus the isUserInfo and openOtherPager flags. The activity later hands the list to
 * CityPresenter and reads both flags when a city is tapped.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.city;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityActivity substitute = (CityActivity)target;
    // If the "cityData" extra is absent, the list becomes null. The two booleans instead fall back
    // to their current field values.
    substitute.cityData = (java.util.ArrayList<com.fentedex.common.bean.RegionEntity>) substitute.getIntent().getSerializableExtra("cityData");
    substitute.isUserInfo = substitute.getIntent().getBooleanExtra("isUserInfo", substitute.isUserInfo);
    substitute.openOtherPager = substitute.getIntent().getBooleanExtra("openOtherPager", substitute.openOtherPager);
  }
}
