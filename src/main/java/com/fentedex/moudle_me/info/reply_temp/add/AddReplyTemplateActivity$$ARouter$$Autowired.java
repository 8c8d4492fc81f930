/*
 * Copies the launching intent's extras into the fields of the AddReplyTemplateActivity passed to
 * inject, reading each extra under the same key as the field it fills.
 */
package com.fentedex.moudle_me.info.reply_temp.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddReplyTemplateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReplyTemplateActivity substitute = (AddReplyTemplateActivity)target;
    substitute.fgCommon = substitute.getIntent().getStringExtra("fgCommon");
    substitute.templateEntity = substitute.getIntent().getStringExtra("templateEntity");
    substitute.fontLevel = substitute.getIntent().getStringExtra("fontLevel");
    // When the intent carries no hasSend extra, the field keeps whatever value it already holds,
    // which is false unless something set it earlier.
    substitute.hasSend = substitute.getIntent().getBooleanExtra("hasSend", substitute.hasSend);
    substitute.catTitle = substitute.getIntent().getStringExtra("catTitle");
  }
}
