/*
 * Copies the "lastType" and "content" string extras from the launching Intent into the matching
 * fields of a CourseTypeActivity during ARouter injection. Any missing extra leaves its field
 * null, and that null is then passed on to the presenter.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseTypeActivity substitute = (CourseTypeActivity)target;
    substitute.lastType = substitute.getIntent().getStringExtra("lastType");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
