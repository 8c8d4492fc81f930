/*
 * Copies the title, content, showDel and idPern Intent extras into the matching AddCourseActivity
 * fields. This happens when inject is called with that activity.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCourseActivity substitute = (AddCourseActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("content");
    // With no showDel extra the field keeps its current value, while any absent string extra sets
    // its field to null.
    substitute.showDel = substitute.getIntent().getBooleanExtra("showDel", substitute.showDel);
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
