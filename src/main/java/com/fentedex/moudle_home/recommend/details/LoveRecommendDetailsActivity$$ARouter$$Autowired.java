/*
 * ARouter injector for LoveRecommendDetailsActivity: inject casts the target and copies the
 * "idSvs" string extra from the activity's intent into its package-visible idSvs field. loadData
 * later passes that field to the details request, and a missing extra leaves it null.
 */
package com.fentedex.moudle_home.recommend.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoveRecommendDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoveRecommendDetailsActivity substitute = (LoveRecommendDetailsActivity)target;
    substitute.idSvs = substitute.getIntent().getStringExtra("idSvs");
  }
}
