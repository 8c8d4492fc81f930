/*
 * Copies the isEdit boolean extra from the launching intent into a ReplyTemplateActivity, keeping
 * the field's current value when the extra is absent.
 */
package com.fentedex.moudle_me.info.reply_temp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplyTemplateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ReplyTemplateActivity, or this cast throws.
    ReplyTemplateActivity substitute = (ReplyTemplateActivity)target;
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
  }
}
