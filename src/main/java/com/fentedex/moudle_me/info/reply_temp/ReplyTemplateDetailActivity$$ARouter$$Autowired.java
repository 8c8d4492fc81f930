/*
 * Copies the templateEntity string extra from the launching intent into a
 * ReplyTemplateDetailActivity; a missing extra sets the field to null.
 */
package com.fentedex.moudle_me.info.reply_temp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplyTemplateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ReplyTemplateDetailActivity, or this cast throws.
    ReplyTemplateDetailActivity substitute = (ReplyTemplateDetailActivity)target;
    substitute.templateEntity = substitute.getIntent().getStringExtra("templateEntity");
  }
}
