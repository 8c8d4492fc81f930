/*
 * Fills the target activity's idQuickReplyDir, fgCommon and currentTemplate fields from the
 * same-named string extras of its launching Intent. Any extra the caller left out leaves its field
 * null.
 */
package com.fentedex.moudle_me.info.reply_temp.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddRTemplateCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddRTemplateCategoryActivity substitute = (AddRTemplateCategoryActivity)target;
    substitute.idQuickReplyDir = substitute.getIntent().getStringExtra("idQuickReplyDir");
    substitute.fgCommon = substitute.getIntent().getStringExtra("fgCommon");
    substitute.currentTemplate = substitute.getIntent().getStringExtra("currentTemplate");
  }
}
