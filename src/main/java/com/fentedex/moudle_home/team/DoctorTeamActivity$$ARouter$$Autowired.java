/*
 * Copies the string extras "idOrg" and "docOrgList" from the target activity's launching Intent
 * into its fields of the same names. Either field is null when the Intent lacks that extra.
 */
package com.fentedex.moudle_home.team;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <p>Template class for autowired by Arouter
 */
public class DoctorTeamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DoctorTeamActivity, or this cast throws ClassCastException.
    DoctorTeamActivity substitute = (DoctorTeamActivity)target;
    substitute.idOrg = substitute.getIntent().getStringExtra("idOrg");
    substitute.docOrgList = substitute.getIntent().getStringExtra("docOrgList");
  }
}
