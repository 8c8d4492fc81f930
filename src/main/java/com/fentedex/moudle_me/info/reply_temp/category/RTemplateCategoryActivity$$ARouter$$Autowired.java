/*
 * Sets the target activity's fgCommon field from the launching Intent's "fgCommon" string extra.
 * If the caller omits that extra, the field is left null.
 */
package com.fentedex.moudle_me.info.reply_temp.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RTemplateCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RTemplateCategoryActivity substitute = (RTemplateCategoryActivity)target;
    substitute.fgCommon = substitute.getIntent().getStringExtra("fgCommon");
  }
}
