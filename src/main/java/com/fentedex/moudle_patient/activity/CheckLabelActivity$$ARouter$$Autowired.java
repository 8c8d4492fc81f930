/*
 * Fills a CheckLabelActivity from its launch intent. isSysOrCustom is read as an int and falls
 * back to the field's current value, which is 0 unless already set. labelVo is cast from a
 * serializable extra and is null when that extra is absent.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.moudle_patient.bean.LabelVo;

public class CheckLabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckLabelActivity substitute = (CheckLabelActivity)target;
    substitute.isSysOrCustom = substitute.getIntent().getIntExtra("isSysOrCustom", substitute.isSysOrCustom);
    substitute.labelVo = (LabelVo) substitute.getIntent().getSerializableExtra("labelVo");
  }
}
